package app.layout;

/** The plot area of a chart, the frame a chart item is drawn in. */
public class PlotArea {
}
