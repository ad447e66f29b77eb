package app.layout;

/**
 * The cell area a CellIterator scans: the cells it walks through.
 */
public class CellSource {
    public CellList cells;

    public CellSource(CellList cells) {
        this.cells = cells;
    }
}
