package strings;

/**
 * Starts a string builder with two pieces of text, to be continued by the caller.
 */
public final class Concat {
    // A null piece is written as "null", the way string concatenation writes it.
    public static StringBuilder builder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
