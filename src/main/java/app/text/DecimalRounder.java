package app.text;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounds to a number of decimal digits. The mode says where halves go: 0 to the even digit, 1
 * away from zero.
 */
public final class DecimalRounder {
    private DecimalRounder() {
    }

    /** For example 2.000005 to 5 digits gives 2.00001 with mode 1 and 2.0 with mode 0. */
    public static double round(double value, int digits, int mode) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        RoundingMode rounding = mode == 1 ? RoundingMode.HALF_UP : RoundingMode.HALF_EVEN;
        return new BigDecimal(Double.toString(value)).setScale(digits, rounding).doubleValue();
    }
}
