package app.text;

/**
 * Helpers for sizes and pairs of 32-bit values.
 */
public final class PackedSize {
    // Narrows a size to float precision, the precision sizes are packed in.
    public static float asFloat(double value) {
        return (float) value;
    }

    // Mixes two 32-bit words into one hash code, order-sensitive.
    public static int combine(int first, int second) {
        return 31 * first + second;
    }
}
