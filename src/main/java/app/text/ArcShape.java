package app.text;

/**
 * A part of an ellipse: its centre (packed as two floats), its radii, and the angles of its
 * start and of its sweep in radians. Angles are those of the ellipse's parametric form in a space
 * with y down, so a positive sweep turns clockwise on the page.
 */
public final class ArcShape {
    public final long center;
    public final float radiusX;
    public final float radiusY;
    public final double startAngle;
    public final double sweepAngle;

    public ArcShape(long center, float radiusX, float radiusY, double startAngle, double sweepAngle) {
        this.center = center;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    /** The point of the ellipse at the angle. */
    public long pointAt(double angle) {
        return UnitConverter.pack(
                (float) (Float.intBitsToFloat((int) this.center) + this.radiusX * Math.cos(angle)),
                (float) (ListUtil.highFloat(this.center) + this.radiusY * Math.sin(angle)));
    }

    public long startPoint() {
        return pointAt(this.startAngle);
    }

    public long endPoint() {
        return pointAt(this.startAngle + this.sweepAngle);
    }
}
