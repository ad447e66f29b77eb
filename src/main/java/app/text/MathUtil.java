package app.text;

/**
 * Small arithmetic helpers.
 */
public final class MathUtil {
    /** -1, 0 or 1 by the sign of value; NaN gives 0. */
    public static int sign(float value) {
        if (value > 0) {
            return 1;
        }
        if (value < 0) {
            return -1;
        }
        return 0;
    }
}
