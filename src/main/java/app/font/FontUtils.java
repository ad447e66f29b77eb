package app.font;

/**
 * Unit conversions and small numeric helpers shared by the font and layout code.
 */
public final class FontUtils {
    private FontUtils() {
    }

    /** Turns an angle in 60000ths of a degree into radians. */
    public static double arcMinutesToRad(double value) {
        return Math.toRadians(value / 60000d);
    }
}
