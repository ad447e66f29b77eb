package app.layout;

/** The drawing a chart element belongs to: whether charts are on and the document it is in. */
public interface ChartContext {
    boolean isChartEnabled();

    StyleContext getDocument();
}
