package app.text;

/**
 * Rounds to whole numbers, halves to the even neighbour: 2.5 gives 2 and 3.5 gives 4.
 */
public final class NumberRounder {
    private NumberRounder() {
    }

    public static double round(double value) {
        return Math.rint(value);
    }
}
