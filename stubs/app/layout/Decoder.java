// Stand-in for the chart layout engine (a layout engine none of its users shows): the plane of a chart group whose points are value pairs (PlotLayout's scatter and bubble charts).
package app.layout;

import app.text.Bounds;

public class Decoder extends ChartPlane {
    public Decoder(ChartModelNode model, LayoutState2 state, Bounds bounds, boolean compact) {
        super(null, (ChartModel) model, state, bounds, compact);
    }
}
