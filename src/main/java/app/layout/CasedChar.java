package app.layout;

import app.text.CharValue;

public final class CasedChar implements CharValue {
    public char value;
    public Emitter style;

    @Override
    public final char getValue() {
        return value;
    }

    public final CasedChar toUpper() {
        return new CasedChar(Character.toUpperCase(value), style);
    }

    @Override
    public final CharValue toUpperCase() {
        return toUpper();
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
        EMPTY = new CasedChar('\0', new Emitter());
    }
    public static CasedChar EMPTY;
}
