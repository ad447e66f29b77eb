package app.text;

/**
 * Compares points packed with UnitConverter.pack.
 */
public final class PackedPoint {
    private PackedPoint() {
    }

    /** True when both coordinates are equal as floats, so 0 and -0 count as the same. */
    public static boolean isSameValue(long a, long b) {
        return Float.intBitsToFloat((int) a) == Float.intBitsToFloat((int) b) && ListUtil.highFloat(a) == ListUtil.highFloat(b);
    }
}
