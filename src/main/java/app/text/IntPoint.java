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
}
