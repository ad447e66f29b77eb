package app.font;

/**
 * Small bit, number and stream helpers shared by the font and layout code.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /** True when the two 16-bit values have a set bit in common. */
    public static boolean bitwiseAndNonZeroShort(short value, short mask) {
        return (value & mask) != 0;
    }
}
