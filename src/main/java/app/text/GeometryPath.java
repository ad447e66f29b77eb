package app.text;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One path of a geometry: its curves and straight runs in order. A closed path ends with a
 * segment back to its first point.
 */
public class GeometryPath {
    public boolean closed;
    // Whether the path is painted with its alpha.
    public boolean alpha;
    public ArrayList<GeometryElement> segments = new ArrayList<>();
    // The depth of the group the path is drawn at (RegionScanner keeps it as pending); 0 unless set.
    public int level;

    public int getLevel() {
        return this.level;
    }

    /**
     * Walks the path through the handler: reset, each segment, then onEnd. Stops at the first
     * call that gives false and returns false.
     */
    public boolean accept(RecordHandler handler) {
        if (!handler.reset(this)) {
            return false;
        }
        for (GeometryElement segment : this.segments) {
            if (!segment.accept(handler)) {
                return false;
            }
        }
        return handler.onEnd(this);
    }

    /** A path with copies of this one's segments. */
    public GeometryPath copy() {
        GeometryPath copy = new GeometryPath();
        copy.closed = this.closed;
        copy.append(this);
        return copy;
    }

    /** A path of its own made from a figure of a stored path. */
    public static GeometryPath fromFigure(GeometryPath figure) {
        return figure.copy();
    }

    /** A closed path round the rectangle, clockwise on the page from its top-left corner. */
    public static GeometryPath fromRect(Bounds bounds) {
        GeometryPath path = new GeometryPath();
        path.addRectangle(bounds);
        return path;
    }

    /**
     * A path through the points: straight segments for PathGroup.LINES, cubic curves for
     * PathGroup.CURVES. The points are copied.
     */
    public static GeometryPath fromRecords(RecordList points, boolean closed, int type) {
        GeometryPath path = new GeometryPath();
        path.closed = closed;
        if (type == app.common.PathGroup.CURVES) {
            path.addCurves(points);
        } else {
            BatchEvent run = new BatchEvent();
            for (int i = 0; i < points.size; i++) {
                run.points.add(points.get(i));
            }
            path.segments.add(run);
        }
        return path;
    }

    /** Appends copies of the other path's segments. */
    public void append(GeometryPath other) {
        for (GeometryElement segment : other.segments) {
            if (segment instanceof BatchEvent) {
                BatchEvent run = new BatchEvent();
                RecordList points = ((BatchEvent) segment).points;
                for (int i = 0; i < points.size; i++) {
                    run.points.add(points.get(i));
                }
                this.segments.add(run);
            } else if (segment instanceof RecordEvent) {
                RecordEvent curve = (RecordEvent) segment;
                this.segments.add(new RecordEvent(curve.start, curve.control1, curve.control2, curve.end));
            }
        }
    }

    /** Moves every point by the transform, in place. */
    public void transform(PathRecord matrix) {
        for (GeometryElement segment : this.segments) {
            if (segment instanceof BatchEvent) {
                RecordList points = ((BatchEvent) segment).points;
                matrix.transformPoints(points.items, points.size);
            } else if (segment instanceof RecordEvent) {
                RecordEvent curve = (RecordEvent) segment;
                curve.start = matrix.transformPoint(curve.start);
                curve.control1 = matrix.transformPoint(curve.control1);
                curve.control2 = matrix.transformPoint(curve.control2);
                curve.end = matrix.transformPoint(curve.end);
            }
        }
    }

    /** A path through the points: straight lines when lines is set, else cubic curves (as DrawItem.fromPoints). */
    public static GeometryPath ofCurves(long[] points, boolean closed, boolean lines) {
        return DrawItem.fromPoints(points, closed, lines).geometry.paths.get(0);
    }

    /** An open path of straight lines through the points. */
    public static GeometryPath ofLines(long[] points) {
        return ofCurves(points, false, true);
    }

    /** A path through the points, straight when lines is set. */
    public static GeometryPath ofSegments(RecordList points, boolean lines, boolean closed) {
        return ofCurves(Arrays.copyOf(points.items, points.size), closed, lines);
    }

    /** An open path of one straight line from start to end. */
    public static GeometryPath line(long start, long end) {
        GeometryPath path = new GeometryPath();
        path.addLines(new long[]{start, end}, false);
        return path;
    }

    /**
     * Appends cubic curves: the first point is the start, then each three points are two control
     * points and an end, which starts the next curve.
     */
    public void addCurves(RecordList points) {
        for (int i = 0; i + 3 < points.size; i += 3) {
            this.segments.add(new RecordEvent(points.get(i), points.get(i + 1), points.get(i + 2), points.get(i + 3)));
        }
    }

    /** Appends straight segments through the points in order; close makes the path closed. */
    public void addLines(long[] points, boolean close) {
        BatchEvent run = new BatchEvent();
        for (long point : points) {
            run.points.add(point);
        }
        this.segments.add(run);
        if (close) {
            this.closed = true;
        }
    }

    /** Appends one straight segment from start to end. */
    public void addLine(long start, long end) {
        addLines(new long[]{start, end}, false);
    }

    /** Appends the rectangle's four sides, clockwise on the page from its top-left corner, and closes the path. */
    public void addRectangle(Bounds bounds) {
        addLines(new long[]{UnitConverter.pack(bounds.x, bounds.y), UnitConverter.pack(bounds.getRight(), bounds.y),
                UnitConverter.pack(bounds.getRight(), bounds.getBottom()), UnitConverter.pack(bounds.x, bounds.getBottom())}, true);
    }

    /** Appends the arc of the ellipse as cubic curves. */
    public void add(ArcSegment arc) {
        addArc(arc.toArc());
    }

    public void addArc(Arc arc) {
        addArc(arc.shape);
    }

    /** Appends the arc as cubic curves, one for each quarter turn or less of its sweep. */
    public void addArc(ArcShape arc) {
        int pieces = Math.max(1, (int) Math.ceil(Math.abs(arc.sweepAngle) / (Math.PI / 2) - 1e-9));
        double step = arc.sweepAngle / pieces;
        double k = 4.0 / 3.0 * Math.tan(step / 4);
        float cx = Float.intBitsToFloat((int) arc.center);
        float cy = ListUtil.highFloat(arc.center);
        for (int i = 0; i < pieces; i++) {
            double a1 = arc.startAngle + step * i;
            double a2 = a1 + step;
            double x1 = cx + arc.radiusX * Math.cos(a1);
            double y1 = cy + arc.radiusY * Math.sin(a1);
            double x2 = cx + arc.radiusX * Math.cos(a2);
            double y2 = cy + arc.radiusY * Math.sin(a2);
            long control1 = UnitConverter.pack((float) (x1 - k * arc.radiusX * Math.sin(a1)),
                    (float) (y1 + k * arc.radiusY * Math.cos(a1)));
            long control2 = UnitConverter.pack((float) (x2 + k * arc.radiusX * Math.sin(a2)),
                    (float) (y2 - k * arc.radiusY * Math.cos(a2)));
            this.segments.add(new RecordEvent(UnitConverter.pack((float) x1, (float) y1), control1, control2,
                    UnitConverter.pack((float) x2, (float) y2)));
        }
    }

    /** The first point of the path; 0 for an empty path. */
    public long firstPoint() {
        for (GeometryElement segment : this.segments) {
            if (segment instanceof BatchEvent && ((BatchEvent) segment).points.size > 0) {
                return ((BatchEvent) segment).points.get(0);
            }
            if (segment instanceof RecordEvent) {
                return ((RecordEvent) segment).start;
            }
        }
        return 0;
    }

    /**
     * The point the path ends at; 0 for an empty path. With followClose set, a closed path ends
     * back at its first point.
     */
    public long lastPoint(boolean followClose) {
        if (followClose && this.closed) {
            return firstPoint();
        }
        for (int i = this.segments.size() - 1; i >= 0; i--) {
            GeometryElement segment = this.segments.get(i);
            if (segment instanceof BatchEvent && ((BatchEvent) segment).points.size > 0) {
                RecordList points = ((BatchEvent) segment).points;
                return points.get(points.size - 1);
            }
            if (segment instanceof RecordEvent) {
                return ((RecordEvent) segment).end;
            }
        }
        return 0;
    }
}
