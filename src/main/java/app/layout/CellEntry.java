package app.layout;

/**
 * A cell of the cell table: the index it refers to.
 */
public final class CellEntry {
    public int index;

    public CellEntry(int index) {
        this.index = index;
    }
}
