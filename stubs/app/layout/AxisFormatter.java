// Stand-in for the chart layout engine (a layout engine none of its users shows): the label formatter of a category axis (PlotLayout).
package app.layout;

public class AxisFormatter {
    public final Axis axis;

    public AxisFormatter(Axis axis) {
        this.axis = axis;
    }
}
