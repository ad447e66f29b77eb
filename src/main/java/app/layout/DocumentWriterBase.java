package app.layout;

/**
 * Base of the writers that read their input as CSS tokens.
 */
public abstract class DocumentWriterBase {
    /** The token the writer stands on. */
    public abstract CssToken getBestColor();
}
