package app.layout;

/**
 * A value of node type 16 that holds the line layouts of a block; its sizes are measured once and
 * kept until it is invalidated.
 */
public class BoxValue extends ValueNode {
    public boolean measured;
    /** How deep the value is nested in other values; 0 at the top. */
    public int depth;

    public int getDepth() {
        return depth;
    }
    /** The format of the box: its borders and spacing. */
    public FormatInfo format;
    /** Set when this value stands for another box rather than holding a format of its own. */
    public boolean reference;
    /** The box a reference stands for; null while it is not known. */
    public BoxValue referenced;

    public BoxValue() {
        super(16);
    }

    /** Its sizes must be measured again. */
    public void invalidate() {
        measured = false;
    }

    public boolean isReference() {
        return reference;
    }
}
