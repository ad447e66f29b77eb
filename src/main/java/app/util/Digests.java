package app.util;

import app.text.HashFunction;

/**
 * Hashes of byte arrays.
 */
public final class Digests {
    private Digests() {
    }

    /** The hash of all of data. */
    public static byte[] digest(HashFunction hash, byte[] data) {
        return hash.hash(data, data.length);
    }

    /** The hash of the first length bytes of data. */
    public static byte[] digestPrefix(HashFunction hash, byte[] data, int length) {
        return hash.hash(data, length);
    }
}
