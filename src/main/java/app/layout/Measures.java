package app.layout;

/**
 * Reading of DrawingML fraction values (ST_Percentage and the like) that may be absent.
 */
public final class Measures {
    private Measures() {
    }

    /** The value as a fraction ("100000" gives 1.0); defaultValue when it is empty. */
    public static double parseScaled(String value, double defaultValue, PropertyFlags flags) {
        return value == null || value.isEmpty() ? defaultValue : ColorResolver.parsePercentage(value, flags);
    }

    /** The value as a fraction; 0 when it is empty. */
    public static double parsePercent(String value, PropertyFlags flags) {
        return parseScaled(value, 0.0, flags);
    }
}
