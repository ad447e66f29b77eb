package app.layout;

/**
 * The compatibility options of a document, as bits.
 */
public class CompatOptions {
    public int flags;

    public CompatOptions(int flags) {
        this.flags = flags;
    }
}
