package app.layout;

/**
 * Quoting of an operand in a field code, as a condition's operands are written ("text" or a bare
 * word).
 */
public final class FieldText {
    public static final char QUOTES = '"';

    /** True for text of at least two characters that begins and ends with a double quote. */
    public static boolean isQuoted(String text) {
        return text != null && text.length() >= 2 && text.charAt(0) == QUOTES && text.charAt(text.length() - 1) == QUOTES;
    }

    /** The text inside the quotes of quoted text; other text as it is. */
    public static String unquote(String text) {
        return isQuoted(text) ? text.substring(1, text.length() - 1) : text;
    }

    /** The text in double quotes, its backslashes and quotes escaped with a backslash. */
    public static String quote(String text) {
        return QUOTES + text.replace("\\", "\\\\").replace("\"", "\\\"") + QUOTES;
    }
}
