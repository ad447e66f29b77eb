package app.text;

/**
 * Small numeric helpers.
 */
public final class NumberUtil {
    private NumberUtil() {
    }

    public static double min(double a, double b) {
        return Math.min(a, b);
    }

    /**
     * The same area with a non-negative size: a negative width or height moves the corner to the
     * other side.
     */
    public static Bounds toRectangle(Bounds bounds) {
        float x = bounds.width < 0.0f ? bounds.x + bounds.width : bounds.x;
        float y = bounds.height < 0.0f ? bounds.y + bounds.height : bounds.y;
        return new Bounds(x, y, Math.abs(bounds.width), Math.abs(bounds.height));
    }

    /**
     * Exact equality, except that NaN equals NaN.
     */
    public static boolean doubleEquals(double a, double b) {
        return a == b || (Double.isNaN(a) && Double.isNaN(b));
    }
}
