package app.layout;

/**
 * Converts sizes to layout units (twentieths of a point).
 */
public final class ColorWriter {
    public static final int UNITS = 0;
    public static final int POINTS = 1;
    public static final int HALF_POINTS = 2;
    public static final int PIXELS = 3;

    private ColorWriter() {
    }

    public static int toUnits(int unitType, int value) {
        switch (unitType) {
        case UNITS:
            return value;
        case POINTS:
            return value * 20;
        case HALF_POINTS:
            return value * 10;
        case PIXELS:
            return value * 15;
        default:
            throw new IllegalArgumentException("Unknown unit type " + unitType + ".");
        }
    }
}
