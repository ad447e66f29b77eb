// Stand-in for the chart layout engine (a layout engine none of its users shows): the layout of an axis's labels; it takes no room.
package app.layout;

import app.text.Bounds;

public class LabelLayout {
    public LabelLayout(PlotArea plotArea, boolean autoLayout, Axis axis, double origin, SeriesGroup group, Bounds area) {
    }

    public long measure(Object textFormat, boolean rotated, Axis axis, float width) {
        return 0L;
    }
}
