/*
 * Holds a start number and an end number, both NaN until set, plus a unit string, and ties the
 * value to its render owner.
 */
package app.layout;

public final class NumericValue2 extends OwnedValue {

    public double start = Double.NaN;
    public double end   = Double.NaN;
    public String unit;

    public NumericValue2(RenderOwner owner) {
        super(owner);
    }
}
