package app.layout.util;

/**
 * Char tests and conversions.
 */
public final class Strings {
    private Strings() {
    }

    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c);
    }

    public static char toLowerCase(char c) {
        return Character.toLowerCase(c);
    }
}
