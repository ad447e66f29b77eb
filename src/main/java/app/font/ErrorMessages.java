/*
 * Joins a message's text and a name into one string.
 */
package app.font;

/**
 * Builds error message text.
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String concat(String text, String name) {
        // A null text or name is written as "null".
        return text + name;
    }
}
