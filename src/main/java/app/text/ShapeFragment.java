package app.text;

import android.graphics.Path;

import java.util.ArrayList;

/**
 * An outline made of one or more paths, as used for clipping. windingRule tells which areas are
 * inside: 0 those an odd number of edges encloses, 1 those with a nonzero winding number.
 */
public class ShapeFragment {
    public ArrayList<GeometryPath> paths = new ArrayList<>();
    public int windingRule;

    /** Walks each path through the handler in order; stops and gives false when one does. */
    public boolean accept(RecordHandler handler) {
        for (GeometryPath path : this.paths) {
            if (!path.accept(handler)) {
                return false;
            }
        }
        return true;
    }

    // A new outline holding the same paths.
    public ShapeFragment toFragment() {
        ShapeFragment copy = new ShapeFragment();
        copy.paths.addAll(this.paths);
        copy.windingRule = this.windingRule;
        return copy;
    }

    // A new outline with copies of the paths, so transforming it leaves this one as it is.
    public ShapeFragment copy() {
        ShapeFragment copy = new ShapeFragment();
        for (GeometryPath path : this.paths) {
            copy.paths.add(path.copy());
        }
        copy.windingRule = this.windingRule;
        return copy;
    }

    public int count() {
        return this.paths.size();
    }

    /** Moves every point of every path by the transform, in place. */
    public void transform(PathRecord matrix) {
        for (GeometryPath path : this.paths) {
            path.transform(matrix);
        }
    }

    /** One closed path round the rectangle. */
    public static ShapeFragment fromRect(Bounds bounds) {
        ShapeFragment shape = new ShapeFragment();
        shape.paths.add(GeometryPath.fromRect(bounds));
        return shape;
    }

    /** One open path from start to end. */
    public static ShapeFragment fromLine(long start, long end) {
        ShapeFragment shape = new ShapeFragment();
        shape.paths.add(GeometryPath.line(start, end));
        return shape;
    }

    /** The outline as an Android path, with its winding rule. */
    public Path toPath() {
        Path result = new Path();
        result.setFillType(this.windingRule == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
        for (GeometryPath path : this.paths) {
            boolean started = false;
            for (GeometryElement segment : path.segments) {
                if (segment instanceof BatchEvent) {
                    RecordList points = ((BatchEvent) segment).points;
                    for (int i = 0; i < points.size; i++) {
                        float x = Float.intBitsToFloat((int) points.get(i));
                        float y = ListUtil.highFloat(points.get(i));
                        if (started) {
                            result.lineTo(x, y);
                        } else {
                            result.moveTo(x, y);
                            started = true;
                        }
                    }
                } else if (segment instanceof RecordEvent) {
                    RecordEvent curve = (RecordEvent) segment;
                    if (started) {
                        result.lineTo(Float.intBitsToFloat((int) curve.start), ListUtil.highFloat(curve.start));
                    } else {
                        result.moveTo(Float.intBitsToFloat((int) curve.start), ListUtil.highFloat(curve.start));
                        started = true;
                    }
                    result.cubicTo(Float.intBitsToFloat((int) curve.control1), ListUtil.highFloat(curve.control1),
                            Float.intBitsToFloat((int) curve.control2), ListUtil.highFloat(curve.control2),
                            Float.intBitsToFloat((int) curve.end), ListUtil.highFloat(curve.end));
                }
            }
            if (started && path.closed) {
                result.close();
            }
        }
        return result;
    }

    /**
     * The outline of an Android path, its curves flattened to straight runs within a quarter unit.
     * Every contour is taken as closed, as the outlines of areas are.
     */
    public static ShapeFragment fromPath(Path source) {
        ShapeFragment shape = new ShapeFragment();
        shape.windingRule = source.getFillType() == Path.FillType.WINDING ? 1 : 0;
        // Triples of (fraction, x, y); two points with the same fraction mark a jump to the next
        // contour.
        float[] points = source.approximate(0.25f);
        BatchEvent run = null;
        float lastFraction = -1;
        for (int i = 0; i + 2 < points.length; i += 3) {
            if (run == null || points[i] == lastFraction) {
                GeometryPath path = new GeometryPath();
                path.closed = true;
                run = new BatchEvent();
                path.segments.add(run);
                shape.paths.add(path);
            }
            run.points.add(UnitConverter.pack(points[i + 1], points[i + 2]));
            lastFraction = points[i];
        }
        return shape;
    }

    // The smallest rectangle holding every point, control points of curves included.
    public Bounds getBounds() {
        RecordList points = new RecordList();
        for (GeometryPath path : this.paths) {
            for (GeometryElement segment : path.segments) {
                if (segment instanceof BatchEvent) {
                    RecordList batch = ((BatchEvent) segment).points;
                    for (int i = 0; i < batch.size; i++) {
                        points.add(batch.items[i]);
                    }
                } else if (segment instanceof RecordEvent) {
                    RecordEvent curve = (RecordEvent) segment;
                    points.add(curve.start);
                    points.add(curve.control1);
                    points.add(curve.control2);
                    points.add(curve.end);
                }
            }
        }
        return points.size == 0 ? new Bounds() : app.font.PathUtils.boundsOf(points, null);
    }
}
