package app.util;

/**
 * A run of text at one bidirectional embedding level (see Tokenizer).
 */
public class Token {
    public final String text;
    public final int level;

    public Token(String text, int level) {
        this.text = text;
        this.level = level;
    }

    /** Whether the run is embedded in bidirectional text: a level above 0. */
    public boolean getLevel() {
        return this.level > 0;
    }

    /** Whether the run reads right to left: an odd level. */
    public boolean isRightToLeft() {
        return (this.level & 1) != 0;
    }
}
