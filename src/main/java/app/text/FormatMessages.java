package app.text;

/**
 * Builds format error message text.
 */
public final class FormatMessages {
    private FormatMessages() {
    }

    public static String concat(String text, int position) {
        return text + position;
    }
}
