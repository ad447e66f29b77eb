package app.text;

/**
 * Character helpers.
 */
public final class CharUtil {
    private CharUtil() {
    }

    /**
     * '\n' for a character that breaks a line (CR, LF, vertical tab, next line, line and paragraph
     * separator); any other character as it is.
     */
    public static char normalizeLineBreak(char ch) {
        switch (ch) {
            case '\r':
            case '\n':
            case '\u000b':
            case '\u0085':
            case '\u2028':
            case '\u2029':
                return '\n';
            default:
                return ch;
        }
    }
}
