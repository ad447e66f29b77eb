package app.font;

/**
 * Joins strings into a builder that more can be appended to.
 */
public final class StringJoiner {
    private StringJoiner() {
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
