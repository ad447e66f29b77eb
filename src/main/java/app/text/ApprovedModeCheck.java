package app.text;

/**
 * Refuses what approved-only mode does not allow.
 */
public final class ApprovedModeCheck {
    private ApprovedModeCheck() {
    }

    public static void fail(String reason) {
        throw new UnapprovedOperationException(reason);
    }
}
