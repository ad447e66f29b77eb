package app.text;

/**
 * Integer arithmetic helpers.
 */
public final class IntMath {
    private IntMath() {
    }

    /** (a * b + add) / divisor, in long so the product does not overflow. */
    public static int mulAddDiv(int a, int b, int add, int divisor) {
        return (int) (((long) a * b + add) / divisor);
    }
}
