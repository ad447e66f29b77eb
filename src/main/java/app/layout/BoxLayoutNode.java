package app.layout;

/**
 * A box of the layout tree held in a block's chain; BoxIterator walks them.
 */
public abstract class BoxLayoutNode extends LayoutContainer {
    /** The value the box lays out (a BoxValue). */
    public Object box;

    /** The width the box is laid out in. */
    public int width;

    /** How far the box's content starts below its top (LayoutCalculator). */
    public int offsetTop;

    /** Whether the box continues one laid out before it: its value's first node is another box. */
    public boolean isContinued() {
        return box instanceof BoxValue && ((BoxValue) box).firstNode != this;
    }

    /** Goes back to the start of the box's value; the box keeps no walk position, so nothing moves. */
    public void rewind() {
    }
}
