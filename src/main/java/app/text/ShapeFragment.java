package app.text;

import java.util.ArrayList;

/**
 * An outline made of one or more paths, as used for clipping.
 */
public class ShapeFragment {
    public ArrayList<GeometryPath> paths = new ArrayList<>();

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
        return copy;
    }

    /**
     * Places every point of the outline by the transform. The paths are replaced by transformed
     * copies, so an outline sharing paths with this one (see toFragment) keeps its points.
     */
    public void transform(PathRecord transform) {
        for (int p = 0; p < this.paths.size(); p++) {
            GeometryPath path = this.paths.get(p);
            GeometryPath moved = new GeometryPath();
            moved.closed = path.closed;
            for (GeometryElement segment : path.segments) {
                if (segment instanceof BatchEvent) {
                    RecordList points = ((BatchEvent) segment).points;
                    BatchEvent batch = new BatchEvent();
                    for (int i = 0; i < points.size; i++) {
                        batch.points.add(transform.transformPoint(points.items[i]));
                    }
                    moved.segments.add(batch);
                } else if (segment instanceof RecordEvent) {
                    RecordEvent curve = (RecordEvent) segment;
                    moved.segments.add(new RecordEvent(transform.transformPoint(curve.start), transform.transformPoint(curve.control1),
                            transform.transformPoint(curve.control2), transform.transformPoint(curve.end)));
                }
            }
            this.paths.set(p, moved);
        }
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
