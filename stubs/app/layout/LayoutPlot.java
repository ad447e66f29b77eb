// Stand-in for the chart layout engine (a layout engine none of its users shows): the plot of a chart and its layout.
package app.layout;

public class LayoutPlot {
    public AxisLayout layout = new AxisLayout();
}
