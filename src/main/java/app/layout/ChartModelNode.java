package app.layout;

/** A chart group drawn against a category and a value axis, as the plot layout (PlotLayout) binds and scales them. */
public interface ChartModelNode {
    PlotAxis categoryAxis();

    PlotAxis valueAxis();
}
