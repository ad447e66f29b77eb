package app.font;

import app.text.Bounds;
import app.text.FontContext;
import app.text.PackedRect;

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

    /** Rounds value to the given number of decimal digits; halves go to the even digit. */
    public static double roundToDigits(double value, int digits) {
        double scale = Math.pow(10, digits);
        return Math.rint(value * scale) / scale;
    }

    /** The key of a position given in points: the position in twips, rounded. */
    public static int toKey(double points) {
        return (int) Math.round(points * 20d);
    }

    /**
     * True when a font was chosen for the code point, so it is set in a run of its own. Control
     * characters stay in the run around them.
     */
    public static boolean requiresSeparateRun(int codePoint, FontContext font) {
        return font != null && !Character.isISOControl(codePoint);
    }

    /** A length in 96-per-inch pixels as points: 96 pixels are 72 points. */
    public static double toPointsFrom96(double px) {
        return px / 96.0 * 72.0;
    }

    /** A length in points as whole micrometres, rounded: 72 points are 25400 micrometres. */
    public static int toMicrons(float points) {
        return (int) Math.round(points * 25400d / 72d);
    }

    /**
     * The byte offset of a sector of a structured storage file: with 512-byte sectors (the short
     * format) the header takes the first sector, so sector i starts at (i + 1)·512; 64-byte mini
     * sectors start at i·64. Sector 2 gives 1536 or 128.
     */
    public static long offsetFromIndex(int index, boolean shortFormat) {
        long scaled = shortFormat ? ((index & 0xffffffffL) + 1L) * 512L : (index & 0xffffffffL) * 64L;
        return (int) scaled & 0xffffffffL;
    }

    /** The coordinate rounded to a whole unit (TextProps snaps a shape's bounds with it). */
    public static float snap(float value) {
        return Math.round(value);
    }

    /** The length in points as pixels (toPixels), as TextProps tests an effect area for being empty. */
    public static float scale(int points) {
        return toPixels(points);
    }

    /** The margin, in points, of the given size (TextProps keeps a left edge at least this far in). */
    public static float marginFor(int size) {
        return size;
    }

    // Points (1/72 inch) to pixels at 96 per inch.
    public static float toPixels(float points) {
        return points / 72.0f * 96.0f;
    }

    /**
     * The whole pixels an area of the size (width in the low 32 bits, height in the high, as
     * float bits, in points) covers when scaled and drawn at the resolutions (pixels per inch):
     * width in the low 32 bits of the result, height in the high, each rounded up.
     */
    public static long pixelSize(long size, float scale, float resolutionX, float resolutionY) {
        int width = (int) Math.ceil(Float.intBitsToFloat((int) size) * scale * resolutionX / 72.0f);
        int height = (int) Math.ceil(Float.intBitsToFloat((int) (size >>> 32)) * scale * resolutionY / 72.0f);
        return (width & 0xFFFFFFFFL) | ((long) height << 32);
    }

    /** The name of a binary raster operation code (1 to 16); the number itself for other codes. */
    public static String binaryRopName(int code) {
        return DataLabel.binaryRopName(code);
    }

    /** The rectangle given in twentieths of a point as a rectangle in points: x 200 gives 10.0. */
    public static Bounds toBounds(PackedRect rect) {
        return new Bounds(rect.getX() / 20.0f, rect.getY() / 20.0f, rect.getWidth() / 20.0f, rect.getHeight() / 20.0f);
    }

    /** A font size as the whole number the spacing of a run is worked out from (TextRunNode2.computeSpacing). */
    public static int toGlyphIndex(float size) {
        return Math.round(size);
    }
}
