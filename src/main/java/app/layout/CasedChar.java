/*
 * Holds one char plus its Emitter style as a document node; each case conversion returns a new
 * instance that keeps the same style reference.
 */
package app.layout;

import app.text.CharValue;
import app.text.DocumentNode;

public final class CasedChar extends DocumentNode implements CharValue {
    public char value;
    public Emitter style;

    @Override
    public final char getValue() {
        return value;
    }

    @Override
    public final String getText() {
        return String.valueOf(value);
    }

    public final CasedChar toUpper() {
        // Character.toUpperCase on a single char leaves a char that has no one-char upper form
        // unchanged.
        return new CasedChar(Character.toUpperCase(value), style);
    }

    @Override
    public final CharValue toUpperCase() {
        return toUpper();
    }

    public final CasedChar toTitleCase() {
        return new CasedChar(Character.toTitleCase(value), style);
    }
    @Override
    public final CharValue toLowerCase() {
        return new CasedChar(Character.toLowerCase(value), style);
    }

    public CasedChar(char c, Emitter f) {
        super();
        value = c;
        style = f;
    }

    static {
        // EMPTY is assigned here, before its declaration below; that declaration has no
        // initializer, so the value is kept.
        EMPTY = new CasedChar('\0', new Emitter());
    }
    public static CasedChar EMPTY;
}
