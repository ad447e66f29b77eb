package app.layout;

/** A chart part with a text style, a colour (line format) and a plot-area frame. */
public interface ChartItem {
    void setTextStyle(TextFormat value);

    TextFormat getTextStyle();

    void setColor(ParagraphProps value);

    ParagraphProps getColor();

    /** Leaves the plot area the item is framed in. */
    void clearFrame(PlotArea plotArea);

    PlotArea getPlotArea();
}
