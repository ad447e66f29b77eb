package app.util;

/** Helpers that finish a StringBuilder. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** Appends the two texts to the builder and returns all it holds. */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
