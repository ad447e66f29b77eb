package app.text;

/**
 * A numeric value of a cell.
 */
public class NumericValue extends CellValue {
    public NumericValue(int index) {
        super(index);
    }
}
