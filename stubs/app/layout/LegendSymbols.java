// Stand-in for the legend-symbol renderer (the marker a data label shows for its series, a renderer none of its users shows): it draws no marker and no line.
package app.layout;

import app.text.PathRecord;

public final class LegendSymbols {
    private LegendSymbols() {
    }

    public static float getStrokeWidth(ShapeResult props, LayoutState2 chart) {
        return 0;
    }

    public static MarkerShape createMarker(ChartModel chart, int index, PositionedItem point, float strokeWidth, double lineWidth, LayoutState2 state) {
        MarkerShape marker = new MarkerShape();
        marker.group.clipPath = new PathRecord();
        return marker;
    }
}
