// Stand-in for the chart layout engine (a layout engine none of its users shows): a series group drawn against a category and a value axis.
package app.layout;

public class AxisPair extends SeriesGroup {
    public Axis categoryAxis;
    public Axis valueAxis;

    public Axis getCategoryAxis() {
        return categoryAxis;
    }

    public Axis getValueAxis() {
        return valueAxis;
    }
}
