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
}
