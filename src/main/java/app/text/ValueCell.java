package app.text;

/**
 * A cell that holds a given number of values and creates each of them.
 */
public abstract class ValueCell {
    public int capacity;

    public ValueCell(int capacity) {
        this.capacity = capacity;
    }

    public abstract CellValue createValue(int index);
}
