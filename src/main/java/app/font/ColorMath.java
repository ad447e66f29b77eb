package app.font;

/**
 * Arithmetic for colour conversions.
 */
public final class ColorMath {
    private ColorMath() {
    }

    /** (a - b) * factor + base: a step of factor along the span from b to a, added to base. */
    public static double interpolate(double a, double b, double factor, double base) {
        return (a - b) * factor + base;
    }
}
