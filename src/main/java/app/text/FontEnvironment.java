package app.text;

/**
 * The switches of the environment fonts are loaded in.
 */
public final class FontEnvironment {
    private FontEnvironment() {
    }

    /** Whether fonts may fall back to others; nothing here turns it off. */
    public static boolean isEnabled() {
        return true;
    }

    /** The licence-side check: this copy runs unlicensed, so it is always restricted. */
    public static boolean isRestricted() {
        return true;
    }
}
