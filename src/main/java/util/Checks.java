package util;

/**
 * Argument and state checks.
 */
public final class Checks {
    private Checks() {
    }

    /** Throws IllegalStateException when the condition does not hold. */
    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
