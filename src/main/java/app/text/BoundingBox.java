package app.text;

/**
 * The smallest axis-aligned rectangle holding a set of grid points.
 */
public class BoundingBox {
    public long minX;
    public long minY;
    public long maxX;
    public long maxY;
}
