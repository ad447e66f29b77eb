// Stand-in for the chart layout engine (a layout engine none of its users shows): the plane of a chart group whose value axis runs round (PlotLayout's circular charts).
package app.layout;

import app.text.Bounds;

public class DataLayoutContext extends ChartPlane {
    public DataLayoutContext(Chart chart, ChartModel model, LayoutState2 state, Bounds bounds, boolean compact) {
        super(chart, model, state, bounds, compact);
    }
}
