package app.font;

/**
 * Scaling of packed coordinates.
 */
public final class ScaleUtils {
    /** The sum of the float whose bits are given and the other value, divided: with 2, their average (DataLabelLayout.computeMidPos). */
    public static float scaleValue(int bits, float other, float divisor) {
        return (Float.intBitsToFloat(bits) + other) / divisor;
    }
}
