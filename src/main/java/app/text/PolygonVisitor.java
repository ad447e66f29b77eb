package app.text;

/**
 * Walks a set of polygons: the set, then each path with its contours and their points, and the end
 * of the walk.
 */
public abstract class PolygonVisitor {
    public final int kind;

    public PolygonVisitor(int kind) {
        this.kind = kind;
    }

    public abstract void beginSet(PolygonSet set);

    public abstract void beginPath(Polygon path);

    public abstract void beginContour(Contour contour);

    public abstract void addPoint(Response point);

    public abstract void endPath(Polygon path);

    public abstract void finish();
}
