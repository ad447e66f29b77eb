package app.text;

/**
 * A point on the integer grid the path operations work on.
 */
public class IntPoint {
    public long x;
    public long y;

    public IntPoint(long x, long y) {
        this.x = x;
        this.y = y;
    }

    /** The point nearest to x, y on the grid. */
    public IntPoint(float x, float y) {
        this(Math.round((double) x), Math.round((double) y));
    }

    public static boolean isEqual(IntPoint a, IntPoint b) {
        return a.x == b.x && a.y == b.y;
    }
}
