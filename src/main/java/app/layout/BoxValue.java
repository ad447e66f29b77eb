package app.layout;

/**
 * A value of node type 16 that holds the line layouts of a block; its sizes are measured once and
 * kept until it is invalidated.
 */
public class BoxValue extends ValueNode {
    public boolean measured;
    /** The box the value's content is laid out in, and the metrics of its sides (LayoutCalculator). */
    public BoxValue content;
    public BoxMetrics metrics;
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

    /** The grid the box is laid out on, and the next box of the list the box heads (ChartXmlWriter.computeNodeOffset). */
    public Calendar calendar;
    public BoxValue next;
    /** What the box stands for; at the top (no enclosing value) the grid itself. */
    public Object source;
    /** The box's offset within the box that encloses it, and how its content flows (0 in one block). */
    public int offset;
    public int flowMode;

    /** At the top: no value encloses this one. */
    public boolean isRoot() {
        return context == null;
    }

    public int getOffset() {
        return offset;
    }

    public int getFlowMode() {
        return flowMode;
    }

    /** The number of entries in the list the box heads. */
    public int getCount() {
        int n = 0;
        for (BoxValue b = this; b != null; b = b.next)
            n++;
        return n;
    }

    /** Whether the box's content runs across (side by side) rather than down. */
    public boolean horizontal;

    public boolean isHorizontal() {
        return horizontal;
    }

    /** The box that encloses this one; null at the top. */
    public BoxValue getParentBox() {
        return (BoxValue) context;
    }
}
