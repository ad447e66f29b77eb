package app.text;

/**
 * A hash over the caller's own bytes.
 */
public interface HashFunction {
    /** The hash of the first length bytes of data. */
    byte[] hash(byte[] data, int length);
}
