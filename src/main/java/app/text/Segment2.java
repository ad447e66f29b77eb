package app.text;

/**
 * The straight line through two packed points (x low, y high): y = slope·x + intercept, or x =
 * intercept when vertical.
 */
public class Segment2 {
    public final long start;
    public final long end;
    public final float slope;
    public final float intercept;
    public final boolean vertical;

    public Segment2(long start, long end) {
        this.start = start;
        this.end = end;
        float dx = x(end) - x(start);
        float dy = y(end) - y(start);
        this.vertical = dx == 0.0F;
        if (this.vertical) {
            this.slope = 0.0F;
            this.intercept = x(start);
        } else {
            this.slope = dy / dx;
            this.intercept = y(start) - this.slope * x(start);
        }
    }

    /**
     * The point distance away from from along the line, into result[0]. A positive distance goes
     * toward greater x on a horizontal line and toward greater y on any other.
     */
    public void findPoint(long from, float distance, long[] result) {
        float px = x(from);
        float py = y(from);
        if (this.vertical) {
            result[0] = UnitConverter.pack(px, py + distance);
        } else if (this.slope == 0.0F) {
            result[0] = UnitConverter.pack(px + distance, py);
        } else {
            double length = Math.sqrt(1.0 + this.slope * this.slope);
            double ux = (this.slope < 0 ? -1.0 : 1.0) / length;
            double uy = Math.abs(this.slope) / length;
            result[0] = UnitConverter.pack((float) (px + ux * distance), (float) (py + uy * distance));
        }
    }

    /**
     * The point where the two lines cross, into result[0]; false for parallel lines. With
     * withinSegments the point must also lie between the end points of both.
     */
    public static boolean intersect(Segment2 a, Segment2 b, long[] result, boolean withinSegments) {
        float ix;
        float iy;
        if (a.vertical && b.vertical) {
            return false;
        } else if (a.vertical) {
            ix = a.intercept;
            iy = b.slope * ix + b.intercept;
        } else if (b.vertical) {
            ix = b.intercept;
            iy = a.slope * ix + a.intercept;
        } else {
            if (a.slope == b.slope) {
                return false;
            }
            ix = (b.intercept - a.intercept) / (a.slope - b.slope);
            iy = a.slope * ix + a.intercept;
        }
        if (withinSegments && (!a.contains(ix, iy) || !b.contains(ix, iy))) {
            return false;
        }
        result[0] = UnitConverter.pack(ix, iy);
        return true;
    }

    private boolean contains(float px, float py) {
        float e = 1e-4F;
        return px >= Math.min(x(this.start), x(this.end)) - e && px <= Math.max(x(this.start), x(this.end)) + e
                && py >= Math.min(y(this.start), y(this.end)) - e && py <= Math.max(y(this.start), y(this.end)) + e;
    }

    private static float x(long point) {
        return Float.intBitsToFloat((int) point);
    }

    private static float y(long point) {
        return ListUtil.highFloat(point);
    }
}
