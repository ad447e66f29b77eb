package app.layout;

/** The options a chart is drawn with: the colours its series' symbols take (ChartXmlWriter.createLegendSymbol). */
public class ChartOptions {
    public ChartColors colors = new ChartColors();
    /** The drawing document the chart is drawn for (LayoutPlane reports its warnings there). */
    public Object owner;
}
