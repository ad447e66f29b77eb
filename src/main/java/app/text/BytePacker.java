package app.text;

/**
 * Packs numbers into byte arrays.
 */
public final class BytePacker {
    // Writes the four bytes of value, most significant first, from offset.
    public static void intToBigEndian(int value, byte[] out, int offset) {
        out[offset] = (byte) (value >>> 24);
        out[offset + 1] = (byte) (value >>> 16);
        out[offset + 2] = (byte) (value >>> 8);
        out[offset + 3] = (byte) value;
    }
}
