package app.layout;

/**
 * Field data holding a number.
 */
public class NumberData extends FieldData {
    public final double value;

    public NumberData(double value) {
        this.value = value;
    }
}
