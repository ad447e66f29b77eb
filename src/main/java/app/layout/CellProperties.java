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
}
