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

    /** The text without its control characters (below U+0020); null gives an empty string. */
    public static String clean(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch >= ' ') {
                result.append(ch);
            }
        }
        return result.toString();
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
