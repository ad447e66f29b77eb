package app.layout;

/**
 * Base of the writers that read their input as CSS tokens.
 */
public abstract class DocumentWriterBase {
    /** The kind of reader, given by each subclass. */
    public final int kind;

    public DocumentWriterBase(int kind) {
        this.kind = kind;
    }

    /** Moves to the next token and returns it; at the end of the input it returns CssToken.END. */
    public abstract CssToken getBestColor();

    /** Steps back one token, so the next getBestColor returns the same token again. */
    public abstract void flush();

    /** The number of the section the field stands in, counted as the writer's layout (CascadeResolver) counts it; -1 when the writer knows none. */
    public int getBlockSize(FieldBegin region) {
        return -1;
    }
}
