package app.layout;

/** Told of a problem a reader met and worked around (ReaderContext.warningCallback). */
public interface WarningCallback {
    void warning(int type, int source, String description);
}
