package app.util;

import java.text.Bidi;
import java.util.ArrayList;

/**
 * Splits text into runs of one bidirectional embedding level, by the Unicode bidirectional
 * algorithm (java.text.Bidi).
 */
public class Tokenizer {
    public final String text;
    public final int direction;
    public final Object options;

    public Tokenizer(String text, int direction, Object options) {
        this.text = text;
        this.direction = direction;
        this.options = options;
    }

    /** The runs in text order, for a paragraph that reads right to left or left to right. */
    public ArrayList<Token> tokenize(boolean rightToLeft) {
        Bidi bidi = new Bidi(this.text, rightToLeft ? Bidi.DIRECTION_RIGHT_TO_LEFT : Bidi.DIRECTION_LEFT_TO_RIGHT);
        ArrayList<Token> tokens = new ArrayList<>();
        for (int i = 0; i < bidi.getRunCount(); i++) {
            tokens.add(new Token(this.text.substring(bidi.getRunStart(i), bidi.getRunLimit(i)), bidi.getRunLevel(i)));
        }
        return tokens;
    }
}
