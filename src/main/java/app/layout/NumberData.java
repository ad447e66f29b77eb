package app.layout;

/**
 * Field data holding a number.
 */
public class NumberData extends FieldData {
    public final double value;

    public NumberData(double value) {
        this.value = value;
    }

    /** The number as text; whole numbers are written without a fraction. */
    @Override
    public String getText() {
        if (this.value == Math.rint(this.value) && !Double.isInfinite(this.value)) {
            return Long.toString((long) this.value);
        }
        return Double.toString(this.value);
    }

    @Override
    public double getNumber() {
        return this.value;
    }
}
