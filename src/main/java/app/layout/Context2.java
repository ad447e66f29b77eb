package app.layout;

import app.text.Bounds;

/**
 * The context a value factory builds a field value in; the factories only pass it along.
 * Its second meaning (PlotLayout): the plane of a chart group drawn against a category and a value axis, whose plot area is fitted to its axis labels.
 */
public class Context2 extends ChartPlane {
    public Context2(Chart chart, ChartModel model, LayoutState2 state, Bounds bounds, boolean compact) {
        super(chart, model, state, bounds, compact);
    }
}
