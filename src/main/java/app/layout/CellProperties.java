package app.layout;

/**
 * Formatting properties of a cell.
 */
public class CellProperties extends NoteWriterContext {
    private static final CellProperties DEFAULTS = new CellProperties();
    /** The cell's width in points (WeightedCursor sums the widths along a row). */
    public double width;

    @Override
    public NoteWriterContext getDefaults() {
        return DEFAULTS;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    /** How the cell takes part in a horizontal merge: 0 not merged, 1 its first cell, 2 a cell that continues it. */
    public int horizontalMerge;

    public int getHorizontalMerge() {
        return horizontalMerge;
    }

    public void setHorizontalMerge(int horizontalMerge) {
        this.horizontalMerge = horizontalMerge;
    }
}
