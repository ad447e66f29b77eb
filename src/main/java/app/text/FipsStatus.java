package app.text;

/** The status of the approved (FIPS) crypto module; this build carries none, so there is nothing to fail. */
public final class FipsStatus {
    private FipsStatus() {
    }

    public static void check() {
    }
}
