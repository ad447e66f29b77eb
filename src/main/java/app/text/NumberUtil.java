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

    /** Exact equality of two doubles, taking NaN as equal to NaN. */
    public static boolean areEqual(double a, double b) {
        return Double.compare(a, b) == 0 || a == b;
    }
}
