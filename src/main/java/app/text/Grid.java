package app.text;

/**
 * Values laid out in columns and rows.
 */
public class Grid {
    public final int columns;
    public final int rows;
    private final int[] values;

    public Grid(int columns, int rows, int[] values) {
        this.columns = columns;
        this.rows = rows;
        this.values = values;
    }

    // The grid's own array, not a copy.
    public int[] getValues() {
        return this.values;
    }
}
