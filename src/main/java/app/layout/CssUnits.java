package app.layout;

/**
 * Conversions of CSS values to points.
 */
public final class CssUnits {
    private CssUnits() {
    }

    /**
     * A length in an absolute unit in points, and a bare 0 as 0. Anything else (font-relative
     * lengths, percentages, keywords) has no size of its own and gives NaN.
     */
    public static double toPoints(CssValue value) {
        if (value instanceof LengthValue) {
            LengthValue length = (LengthValue) value;
            return length.isFontRelative() ? Double.NaN : length.toPoints();
        }
        if (value instanceof NumberValue2 && value.getNumber() == 0.0) {
            return 0.0;
        }
        return Double.NaN;
    }
}
