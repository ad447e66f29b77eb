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
}
