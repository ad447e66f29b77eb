package app.text;

/**
 * Packs a pair of floats, such as a point or a size, into one long.
 */
public final class UnitConverter {
    /**
     * The first float goes in the low 32 bits and the second in the high 32 bits; the mask keeps
     * the first float's bits from sign-extending over the high half.
     */
    public static long pack(float x, float y) {
        return (Float.floatToRawIntBits(x) & 4294967295L) | ((long) Float.floatToRawIntBits(y) << 32);
    }
}
