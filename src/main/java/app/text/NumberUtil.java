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

    /**
     * A value fit to divide by: a finite number other than zero.
     */
    public static boolean isValid(double value) {
        return value != 0.0 && !Double.isNaN(value) && !Double.isInfinite(value);
    }

    /**
     * Size for a hash table that must hold at least min entries: the smallest prime that is not
     * below min, and never below 3, so a remainder by it spreads hash codes over every slot.
     */
    public static int nextSize(int min) {
        int size = Math.max(min, 3);
        while (true) {
            boolean prime = size % 2 != 0 || size == 2;
            for (int d = 3; prime && (long) d * d <= size; d += 2) {
                prime = size % d != 0;
            }
            if (prime) {
                return size;
            }
            size++;
        }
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

    // The value rounded to the nearest whole number, for work on the integer grid.
    public static long toFixed(float value) {
        return Math.round(value);
    }

    /** Zero within float precision: below 1e-6 in magnitude. */
    public static boolean isZero(float value) {
        return Math.abs(value) < 1e-6f;
    }

    /** The same for a double: below 1e-6 in magnitude. */
    public static boolean isZero(double value) {
        return Math.abs(value) < 1e-6;
    }

    /** a below b by more than float precision. */
    public static boolean isLess(float a, float b) {
        return a < b && !isZero(b - a);
    }

    /** The angle in degrees brought into [0, 360). */
    public static double normalizeAngle(double degrees) {
        double angle = degrees % 360.0;
        return angle < 0.0 ? angle + 360.0 : angle;
    }

    /** True for the NaN that stands for a value that could not be worked out. */
    public static boolean isUndefined(double value) {
        return Double.isNaN(value);
    }

    /** True when a and b differ by no more than tolerance. */
    public static boolean nearlyEqual(double a, double b, double tolerance) {
        return Math.abs(a - b) <= tolerance;
    }

    /** True for a finite value with no fractional part. */
    public static boolean isInteger(double value) {
        return !Double.isInfinite(value) && value == Math.rint(value);
    }

    /** The int part of value, cut toward zero (2.7 gives 2, -2.7 gives -2). */
    public static int toInt(double value) {
        return (int) value;
    }

    /** The nearest int, halves to the even one (2.5 gives 2); beyond the int range it saturates. */
    public static int roundToInt(double value) {
        return (int) Math.rint(value);
    }

    /** Equal within float precision: they differ by less than 1e-6. */
    public static boolean approxEquals(float a, float b) {
        return isZero(a - b);
    }

    /** Whether value is the mark of a length not worked out yet, -Double.MAX_VALUE. */
    public static boolean isUnset(double value) {
        return value == -Double.MAX_VALUE;
    }

    /** The same for doubles: they differ by less than 1e-6. */
    public static boolean approxEquals(double a, double b) {
        return isZero(a - b);
    }

    /** Whether a and b differ by 1e-6 or more, the opposite of approxEquals. */
    public static boolean isDifferent(double a, double b) {
        return !approxEquals(a, b);
    }

    /** True for an odd value. */
    public static boolean isOdd(long value) {
        return (value & 1) != 0;
    }

    /** value kept within min and max. */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** value is not below min, allowing for float precision. */
    public static boolean atLeast(float value, float min) {
        return value > min || approxEquals(value, min);
    }

    /** value is not above max, allowing for float precision. */
    public static boolean atMost(float value, float max) {
        return value < max || approxEquals(value, max);
    }

    /** value is not below min, allowing for the precision of isZero(double). */
    public static boolean atLeast(double value, double min) {
        return value > min || approxEquals(value, min);
    }

    /** Above zero by more than float precision. */
    public static boolean isPositive(float value) {
        return value > 0 && !isZero(value);
    }

    /** value rounded down to a whole number of 1/steps (floor(0.5049, 255) is 128/255). */
    public static double floor(double value, double steps) {
        return Math.floor(value * steps) / steps;
    }

    /** value kept within the unit interval, 0 to 1. */
    public static double toUnit(double value) {
        return Math.max(0.0, Math.min(1.0, value));
    }

    /** value rounded to whole geometry units, as a drawing element's size is kept. */
    public static double toUnits(double value) {
        return Math.round(value);
    }

    /** An angle in 60000ths of a degree (a drawing element's rotation) in degrees. */
    public static double toPoints(double value) {
        return value / 60000.0;
    }

    // The names the chart layouts call the tolerant comparisons by.
    public static boolean lessOrEqual(double value, double max) {
        return value < max || approxEquals(value, max);
    }

    public static boolean greaterOrEqual(double value, double min) {
        return atLeast(value, min);
    }

    public static boolean notBelow(double value, double min) {
        return atLeast(value, min);
    }

    /** a above b by more than float precision. */
    public static boolean isGreater(float a, float b) {
        return isLess(b, a);
    }

    public static boolean isZeroF(float value) {
        return isZero(value);
    }

    public static boolean isNearZero(float value) {
        return isZero(value);
    }

    public static boolean isNegligible(float value) {
        return isZero(value);
    }

    public static boolean nearlyEquals(float a, float b) {
        return approxEquals(a, b);
    }

    public static boolean nearlyEquals(double a, double b) {
        return approxEquals(a, b);
    }

    public static boolean isZeroCount(int count) {
        return count == 0;
    }

    public static boolean isFinite(double value) {
        return !Double.isNaN(value) && !Double.isInfinite(value);
    }

    /** value capped at max (MarginWriter keeps label margins to 1584). */
    public static double limit(double value, double max) {
        return Math.min(value, max);
    }

    public static long round(double value) {
        return Math.round(value);
    }

    public static float min(float... values) {
        float result = values[0];
        for (float value : values) {
            result = Math.min(result, value);
        }
        return result;
    }

    public static float max(float... values) {
        float result = values[0];
        for (float value : values) {
            result = Math.max(result, value);
        }
        return result;
    }
}
