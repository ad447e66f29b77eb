/*
 * A ValueCell holding a double that starts as NaN, whose createValue produces NumericValue
 * instances.
 */
package app.text;

public final class NumericCell extends ValueCell {
	public double value;
	public int size;
	public NumericCell(int size) {
		super(size);
		this.value = Double.NaN;
	}
	@Override
	public final CellValue createValue(int i) {
		return new NumericValue(i);
	}
}
