package app.text;

/**
 * Composite formatting of text: "{0}", "{1,-5}", "{0:N2}" items are replaced by the arguments.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** See ListUtil.formatString for the item syntax. */
    public static String format(String format, Object... args) {
        return ListUtil.formatString(new StringBuilder(), format, args).toString();
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
