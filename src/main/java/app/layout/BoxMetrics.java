package app.layout;

/**
 * One side of a cell's box, as TextProps keeps it for the left and the right side: half the
 * border width, the room the side takes (the larger of the padding and that half), and the unit
 * code they are given in (9).
 */
public class BoxMetrics {
    public final int border;
    public final int extent;
    public final int unit;
    /** The room kept above the content (LayoutCalculator takes it off a vertical block's bottom). */
    public int top;

    public BoxMetrics(int border, int extent, int unit) {
        this.border = border;
        this.extent = extent;
        this.unit = unit;
    }
}
