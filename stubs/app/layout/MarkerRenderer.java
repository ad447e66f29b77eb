// Stand-in for the legend-symbol renderer (the line and marker a legend entry shows for a series, a renderer none of its users shows): a series marker at a point; it draws none.
package app.layout;

import app.text.DrawItem;

public final class MarkerRenderer {
    private MarkerRenderer() {
    }

    public static DrawItem render(long center, SeriesMarker marker, int index, float size, ChartOptions options) {
        return null;
    }
}
