package app.text;

/**
 * A value stored at an index of a cell.
 */
public abstract class CellValue {
    public int index;

    public CellValue(int index) {
        this.index = index;
    }
}
