package app.layout.util;

/**
 * Small equations solved in closed form.
 */
public final class Equations {
    private Equations() {
    }

    /** x in a * b + d * x = c, the form ObjectFactory's inclined label box takes (beside rbr). */
    public static double solve(double a, double b, double c, double d) {
        return (c - a * b) / d;
    }
}
