package app.text;

/**
 * The points of one closed outline of a shape.
 */
public class Contour extends PointList {
    /** Whether the last point joins back to the first. */
    public boolean closed;

    public Contour() {
    }

    public Contour(boolean closed) {
        this.closed = closed;
    }

    public Contour(int capacity, boolean closed) {
        this.ensureCapacity(capacity);
        this.closed = closed;
    }
}
