package app.text;

/**
 * A point on the ellipse that fills a bounds, at an angle in degrees clockwise from the right
 * (y down), moved outward along that direction by distance.
 */
public final class PointOffset {
    public final Bounds bounds;
    public final double distance;
    public final double angle;

    public PointOffset(Bounds bounds, double distance, double angle) {
        this.bounds = bounds;
        this.distance = distance;
        this.angle = angle;
    }

    /** The point, packed as by UnitConverter.pack. */
    public long pack() {
        double radians = Math.toRadians(this.angle);
        double x = this.bounds.x + this.bounds.width / 2.0 + (this.bounds.width / 2.0 + this.distance) * Math.cos(radians);
        double y = this.bounds.y + this.bounds.height / 2.0 + (this.bounds.height / 2.0 + this.distance) * Math.sin(radians);
        return UnitConverter.pack((float) x, (float) y);
    }
}
