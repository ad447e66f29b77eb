// Stand-in for the shape renderer (a renderer none of its users shows): the fill of a chart frame of one pie-type chart (PlotLayout); it paints nothing.
package app.layout;

public class SingleChartFill extends NoFill {
    public SingleChartFill(Object source) {
    }
}
