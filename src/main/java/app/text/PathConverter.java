/*
 * Flattens a ShapeFragment into arrays of PointF, one array for each GeometryPath, and wraps them
 * in a PathHandle. A straight run (BatchEvent) adds its points, except a point equal to the one
 * before it. A cubic curve (RecordEvent) adds its start point and then sixteen points sampled
 * along it, ending at its end point. Paths that yield no points are left out, so an index among
 * the figures need not match the same index among the paths.
 */
package app.text;

import android.graphics.PointF;
import java.util.ArrayList;

/**
 * Turns a shape's geometry into outlines of points for drawing.
 */
public final class PathConverter {
    // Each curve becomes this many straight lines.
    private static final int CURVE_STEPS = 16;

    private PathConverter() {
    }

    public static PathHandle toPath(ShapeFragment fragment) {
        ArrayList<PointF[]> figures = new ArrayList<>();
        for (GeometryPath path : fragment.paths) {
            ArrayList<PointF> points = new ArrayList<>();
            for (GeometryElement segment : path.segments) {
                if (segment instanceof BatchEvent) {
                    RecordList list = ((BatchEvent) segment).points;
                    for (int i = 0; i < list.size; i++) {
                        addPoint(points, list.get(i));
                    }
                } else if (segment instanceof RecordEvent) {
                    RecordEvent curve = (RecordEvent) segment;
                    addPoint(points, curve.start);
                    // Samples t = 1/16 up to 16/16. At t = 1 the weights are 0, 0, 0 and 1, so the
                    // last point is the curve's end. These points skip addPoint, so repeats among
                    // them are kept.
                    for (int i = 1; i <= CURVE_STEPS; i++) {
                        points.add(pointOnCurve(curve, (float) i / CURVE_STEPS));
                    }
                }
            }
            if (!points.isEmpty()) {
                figures.add(points.toArray(new PointF[0]));
            }
        }
        return new PathHandle(figures);
    }

    // Adds the packed point unless it repeats the last one.
    private static void addPoint(ArrayList<PointF> points, long packed) {
        // The low 32 bits hold x as float bits; ListUtil.highFloat reads y from the rest.
        float x = Float.intBitsToFloat((int) packed);
        float y = ListUtil.highFloat(packed);
        if (!points.isEmpty()) {
            PointF last = points.get(points.size() - 1);
            // Uses an exact float comparison, so only identical coordinates count as a repeat.
            if (last.x == x && last.y == y) {
                return;
            }
        }
        points.add(new PointF(x, y));
    }

    private static PointF pointOnCurve(RecordEvent curve, float t) {
        // Bernstein weights u³, 3u²t, 3ut² and t³, which add up to 1. At t = 0.5 they are 0.125,
        // 0.375, 0.375 and 0.125.
        float u = 1 - t;
        float a = u * u * u;
        float b = 3 * u * u * t;
        float c = 3 * u * t * t;
        float d = t * t * t;
        float x = a * Float.intBitsToFloat((int) curve.start) + b * Float.intBitsToFloat((int) curve.control1)
                + c * Float.intBitsToFloat((int) curve.control2) + d * Float.intBitsToFloat((int) curve.end);
        float y = a * ListUtil.highFloat(curve.start) + b * ListUtil.highFloat(curve.control1)
                + c * ListUtil.highFloat(curve.control2) + d * ListUtil.highFloat(curve.end);
        return new PointF(x, y);
    }
}
