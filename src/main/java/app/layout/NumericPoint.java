package app.layout;

/**
 * A data point holding a number and the number format it is shown with. It sits on its axis at
 * its value.
 */
public class NumericPoint extends DataPoint {
    public double value;
    public String format;

    public NumericPoint(int index, double value, String format) {
        this.index = index;
        this.value = value;
        this.position = value;
        this.format = format;
    }

    @Override
    public double getValue() {
        return this.value;
    }
}
