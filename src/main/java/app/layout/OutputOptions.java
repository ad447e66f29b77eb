package app.layout;

/**
 * Base of the options a document is saved or exported with.
 */
public abstract class OutputOptions {

    /**
     * The format these options write.
     */
    public abstract int getFormat();

    /**
     * The format the document is saved in; by default the format these options write.
     */
    public int getSaveFormat() {
        return getFormat();
    }

    /**
     * Whether the output must start a new page; by default it need not.
     */
    public boolean requiresPageBreak() {
        return false;
    }
}
