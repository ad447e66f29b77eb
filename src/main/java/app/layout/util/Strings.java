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

    /** A builder that starts with the text. */
    public static StringBuilder begin(String text) {
        return new StringBuilder(text);
    }

    /** Whether the text holds a character other than whitespace. */
    public static boolean hasText(String text) {
        return app.text.NameFilter.hasText(text);
    }
}
