package app.text;

/**
 * Tests on text read or written by the converters.
 */
public final class ByteConverter {
    private ByteConverter() {
    }

    /** True for text with at least one character; false for null or "". */
    public static boolean isNotEmpty(String text) {
        return !SimilarityMatcher.isEmpty(text);
    }
}
