package app.text;

import java.math.BigDecimal;

/**
 * Number formatting for text written into style sheets and documents.
 */
public final class Numbers {
    private Numbers() {
    }

    /**
     * The shortest plain decimal form of value, independent of the device locale: no exponent and
     * no trailing zeros, so 2.0 gives "2" and 0.50 gives "0.5". NaN and the infinities give
     * "NaN", "Infinity" and "-Infinity".
     */
    public static String format(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return Double.toString(value);
        }
        if (value == Math.rint(value) && Math.abs(value) < 1e15) {
            return Long.toString((long) value);
        }
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
