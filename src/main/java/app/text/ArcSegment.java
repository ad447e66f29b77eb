package app.text;

/**
 * An arc of the ellipse inside bounds, from the start angle through the sweep, both in degrees
 * clockwise on the page from the x axis.
 */
public final class ArcSegment {
    public final Bounds bounds;
    public final float startAngle;
    public final float sweepAngle;

    public ArcSegment(Bounds bounds, float startAngle, float sweepAngle) {
        this.bounds = bounds;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    /** A piece of a slice's sweep (ArcLabelLayout cuts a 3-D slice at the quarter turns); it has no bounds, and the third argument (1 there) is not read. */
    public ArcSegment(double startAngle, double sweep, int count) {
        this(null, (float) startAngle, (float) sweep);
    }

    /** The arc as a part of the ellipse, with its angles in radians. */
    public ArcShape toArc() {
        return new ArcShape(this.bounds.getCenter(), this.bounds.width / 2, this.bounds.height / 2,
                Math.toRadians(this.startAngle), Math.toRadians(this.sweepAngle));
    }
}
