package app.text;

/**
 * Shared byte array helpers.
 */
public final class ByteArrays {
    // A shared zero-length array, so empty content needs no allocation.
    public static final byte[] EMPTY = new byte[0];
}
