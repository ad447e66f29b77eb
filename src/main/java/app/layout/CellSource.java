package app.layout;

/**
 * The cell area a CellIterator scans: the cells it walks through.
 */
public class CellSource {
    public CellList cells;
    /** The table position the scan starts from; null when the cells are a list of their own. */
    public Point position;

    public CellSource(CellList cells) {
        this.cells = cells;
    }
}
