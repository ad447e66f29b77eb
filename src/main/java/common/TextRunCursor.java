package common;

import app.text.FontContext;
import app.text.FontSpec;
import app.text.TextRunIterator;

/**
 * Splits text into runs for one font: every code point is given that font's face.
 */
public final class TextRunCursor extends TextRunIterator {
    public final FontSpec font;

    public TextRunCursor(String text, FontSpec font) {
        super(text);
        this.font = font;
    }

    @Override
    public FontContext fontForCodePoint(int codePoint) {
        return this.font.face;
    }
}
