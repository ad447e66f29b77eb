package app.text;

/**
 * An arc of the ellipse inside bounds, from the start angle through the sweep in degrees (as
 * ArcSegment), with its end points and the ellipse's centre packed (x in the low 32 bits).
 */
public final class Arc {
    public final ArcShape shape;

    public Arc(Bounds bounds, double startAngle, double sweep) {
        this.shape = new ArcSegment(bounds, (float) startAngle, (float) sweep).toArc();
    }

    public long getStart() {
        return this.shape.startPoint();
    }

    public long getEnd() {
        return this.shape.endPoint();
    }

    public long getCenter() {
        return this.shape.center;
    }
}
