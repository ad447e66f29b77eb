package app.text;

/**
 * Small checks on strings.
 */
public final class StringUtils {
    // A search pattern starting with this character is matched case sensitively.
    public static final char CASE_MARKER = '\\';

    private StringUtils() {
    }

    public static boolean startsWithMarker(String s) {
        return s != null && s.length() > 0 && s.charAt(0) == CASE_MARKER;
    }

    /**
     * True when text begins with separator. Comparison 5 ignores case, as do 1 and 3; the others
     * compare exactly.
     */
    public static boolean hasSeparatorAt(String text, String separator, int comparison) {
        boolean ignoreCase = comparison == 1 || comparison == 3 || comparison == 5;
        return text.regionMatches(ignoreCase, 0, separator, 0, separator.length());
    }
}
