package app.text;

/** Whether only approved (FIPS) algorithms may be made; this build has no approved-only mode. */
public final class ApprovedMode {
    private ApprovedMode() {
    }

    public static boolean isApprovedOnly() {
        return false;
    }
}
