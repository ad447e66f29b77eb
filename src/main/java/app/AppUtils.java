package app;

/**
 * Conversions between layout units (twentieths of a point), points and pixels at 96 dpi.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** 15 layout units make a pixel: 1440 per inch against 96 pixels. */
    public static int toPixels(int units) {
        return units / 15;
    }

    public static int pointsToUnits(int points) {
        return points * 20;
    }
}
