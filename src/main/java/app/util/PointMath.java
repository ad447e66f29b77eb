package app.util;

import app.text.UnitConverter;

/**
 * Points packed as two floats: x in the low 32 bits, y in the high 32 bits.
 */
public final class PointMath {
    private PointMath() {
    }

    /**
     * The point at x and value / divisor + offset, e.g. (height, 2, 0, x) gives the point at x
     * halfway down height.
     */
    public static long scaledPoint(float value, float divisor, float offset, float x) {
        return UnitConverter.pack(x, value / divisor + offset);
    }
}
