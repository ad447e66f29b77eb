// Stand-in for the chart layout engine (a layout engine none of its users shows): the chart a plot area lays out.
package app.layout;

public class LayoutChart {
    public LayoutPlot plot = new LayoutPlot();
    public AxisModel categoryAxis = new AxisModel();
}
