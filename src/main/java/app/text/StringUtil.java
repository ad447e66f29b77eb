package app.text;

/**
 * String tests.
 */
public final class StringUtil {
    /**
     * True when the text is neither null nor of length 0.
     */
    public static boolean isNotEmpty(String text) {
        return !SimilarityMatcher.isEmpty(text);
    }
}
