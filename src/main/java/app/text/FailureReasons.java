package app.text;

/**
 * Why an operation is refused in approved-only mode.
 */
public final class FailureReasons {
    public static final String MISSING_DIGEST = "A digest is required in approved-only mode.";

    private FailureReasons() {
    }
}
