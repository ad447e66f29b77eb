package app.text;

/**
 * Arithmetic for planes in space.
 */
public final class PlaneMath {
    private PlaneMath() {
    }

    /**
     * (c - a * b) / d: with c the plane's offset along its normal less the x and y terms of a
     * point, a the normal's z and b the point's z, and d the normal's dot product with an edge,
     * this is the fraction along the edge where it meets the plane.
     */
    public static double solve(double a, double b, double c, double d) {
        return (c - a * b) / d;
    }
}
