// Stand-in for the chart renderer's curve operations, a renderer part none of its users shows: markers are not drawn.
package app.layout;

import app.text.ContextState;

public final class CurveOps {
    /**
     * The polyline through the points as cubic segments that share their ends (start, two control
     * points, end, ...), each straight: its control points lie on its ends (worked out from
     * SegmentProcessor.emitSegments, which reads one window of four per pair of points).
     */
    public static long[] flatten(long[] points, boolean closed) {
        if (points.length < 2) {
            return points;
        }
        long[] curves = new long[3 * (points.length - 1) + 1];
        for (int i = 0; i < points.length - 1; i++) {
            curves[3 * i] = points[i];
            curves[3 * i + 1] = points[i];
            curves[3 * i + 2] = points[i + 1];
        }
        curves[curves.length - 1] = points[points.length - 1];
        return curves;
    }

    public static void drawMarker(long point, SeriesMarker marker, int formatIndex, LayoutState2 state, ContextState context) {
    }
}
