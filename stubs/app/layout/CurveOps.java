// Stand-in for the chart renderer's curve operations (curve flattening and marker drawing), a renderer part none of its users shows: points stay as they are and no marker is drawn.
package app.layout;

import app.text.ContextState;

public final class CurveOps {
    public static long[] flatten(long[] points, boolean closed) {
        return points;
    }

    public static void drawMarker(long point, SeriesMarker marker, int formatIndex, LayoutState2 state, ContextState context) {
    }
}
