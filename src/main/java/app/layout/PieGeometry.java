package app.layout;

import app.text.Bounds;
import app.text.NumberUtil;
import app.text.Points;

/**
 * Angles and slices of a pie, in degrees clockwise from the right (y down), as PointOffset places
 * points on the ellipse.
 */
public final class PieGeometry {
    /** The angle of the point around the centre, in 0 to 360. */
    public static double angleOf(long point, long center) {
        return NumberUtil.normalizeAngle(Math.toDegrees(Math.atan2(Points.yOf(point) - Points.yOf(center),
                Float.intBitsToFloat((int) point) - Float.intBitsToFloat((int) center))));
    }

    /**
     * Whether the point lies in the slice from start through span of the ellipse of radii rx, ry
     * around the centre, and outside the hole of radii holeX, holeY (0 for none).
     */
    public static boolean isInsideSlice(long point, long center, double start, double span, float rx, float ry, float holeX, float holeY) {
        float dx = Float.intBitsToFloat((int) point) - Float.intBitsToFloat((int) center);
        float dy = Points.yOf(point) - Points.yOf(center);
        if (dx * dx / (rx * rx) + dy * dy / (ry * ry) > 1.0F)
            return false;
        if (holeX > 0 && holeY > 0 && dx * dx / (holeX * holeX) + dy * dy / (holeY * holeY) < 1.0F)
            return false;
        return NumberUtil.normalizeAngle(angleOf(point, center) - start) <= Math.abs(span);
    }

    /** The bounds of the ellipse in bounds turned by the angle about its centre. */
    public static Bounds rotateBounds(Bounds bounds, double angle) {
        double radians = Math.toRadians(angle);
        double a = bounds.width / 2.0, b = bounds.height / 2.0;
        double cos = Math.cos(radians), sin = Math.sin(radians);
        float halfW = (float) Math.sqrt(a * a * cos * cos + b * b * sin * sin);
        float halfH = (float) Math.sqrt(a * a * sin * sin + b * b * cos * cos);
        float cx = bounds.x + bounds.width / 2.0F, cy = bounds.y + bounds.height / 2.0F;
        return new Bounds(cx - halfW, cy - halfH, halfW * 2.0F, halfH * 2.0F);
    }
}
