// Stand-in for the chart layout engine (a layout engine none of its users shows): the plane of a chart group of bars (PlotLayout's horizontal and vertical charts).
package app.layout;

import app.text.Bounds;

public class AxisLayoutContext extends ChartPlane {
    public AxisLayoutContext(Chart chart, ChartModel model, LayoutState2 state, Bounds bounds, boolean compact) {
        super(chart, model, state, bounds, compact);
    }

    /** The height a compact frame reserves below its plot: none. */
    public static float reservedHeight(float width, float height) {
        return 0.0F;
    }
}
