// Stand-in for the chart layout engine (a layout engine none of its users shows): the fixed minimum and maximum of an axis, null where it has none.
package app.layout;

public class AxisLimits {
    public Limit minimum;
    public Limit maximum;

    public Limit getMinimum() {
        return minimum;
    }

    public Limit getMaximum() {
        return maximum;
    }

    public static class Limit {
        public double value;
    }
}
