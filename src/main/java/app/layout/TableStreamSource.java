package app.layout;

/**
 * Gives the value to write for each row of a table: a CellPropertyBag, an Integer, or null when
 * the row has none.
 */
public interface TableStreamSource {
    Object getValue(int row);
}
