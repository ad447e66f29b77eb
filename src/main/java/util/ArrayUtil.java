package util;

/**
 * Array helpers that tolerate null arrays.
 */
public final class ArrayUtil {
    // A null array gives null, anything else a copy of its own.
    public static byte[] cloneArray(byte[] data) {
        return data == null ? null : data.clone();
    }
}
