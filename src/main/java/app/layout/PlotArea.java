package app.layout;

/** The plot area of a chart, the frame a chart item is drawn in. */
public class PlotArea {
    /** The chart the plot area lays out, its extent (width and height packed, as floats) and its text format. */
    public LayoutChart chart = new LayoutChart();
    public long extent;
    public Object textFormat;

    public Object getTextFormat() {
        return textFormat;
    }

    /** The axis whose categories are a data table's columns. */
    public AxisModel getCategoryAxis() {
        return chart.categoryAxis;
    }
}
