package app.font;

/**
 * Builds message text around a value.
 */
public final class ValueFormatter {
    private ValueFormatter() {
    }

    public static String concat(String before, int value, String after) {
        return before + value + after;
    }
}
