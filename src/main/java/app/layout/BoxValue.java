package app.layout;

/**
 * A value of node type 16 that holds the line layouts of a block; its sizes are measured once and
 * kept until it is invalidated.
 */
public class BoxValue extends ValueNode {
    public boolean measured;

    public BoxValue() {
        super(16);
    }

    /** Its sizes must be measured again. */
    public void invalidate() {
        measured = false;
    }
}
