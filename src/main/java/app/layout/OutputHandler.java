package app.layout;

/**
 * Base of the handlers that take written output: how much they hold, whether they hold
 * anything, and the character they put between items.
 */
public abstract class OutputHandler {
    /** The kind of handler, given by each subclass. */
    public final int kind;

    public OutputHandler(int kind) {
        this.kind = kind;
    }

    /** The number of items the handler holds. */
    public abstract int getCount();

    /** True when the handler holds nothing to give out. */
    public abstract boolean isEmpty();

    /** The character put between items; 0 for none. */
    public abstract char getSeparator();
}
