package app.text;

import java.util.Objects;

/**
 * Equality tests for identifiers, and the empty identifier that stands for one not yet given.
 */
public final class Comparisons {
    /** The all-zero identifier: an id that has not been set. */
    public static final Guid EMPTY = Guid.EMPTY;

    private Comparisons() {
    }

    /** True when both hold the same bytes (or both are null). */
    public static boolean equalsBytes(byte[] a, byte[] b) {
        return java.util.Arrays.equals(a, b);
    }

    /** True when both are null or a equals b. */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
