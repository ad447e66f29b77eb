package app.layout;

/** Hands a reader's warnings on (StoryCursor.reportWarning). */
public final class FontContext {
    private FontContext() {
    }

    /** Tells callback of a warning of the type, from the source, with its description. */
    public static void addWarning(int type, int source, String description, WarningCallback callback) {
        callback.warning(type, source, description);
    }
}
