package app.text;

/**
 * Checks that values the code relies on are present.
 */
public final class NullChecks {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
