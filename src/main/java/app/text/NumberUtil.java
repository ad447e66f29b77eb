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

    /** Same value; NaN equals NaN, and 0.0 equals -0.0 (as HashUtil.hash treats them). */
    public static boolean isEqual(double a, double b) {
        return a == b || (Double.isNaN(a) && Double.isNaN(b));
    }
}
