package hash;

/**
 * A digest that takes its input a byte or a range of bytes at a time.
 */
public interface ByteDigest {
    void writeByte(byte b);

    void update(byte[] input, int offset, int len);

    void reset();
}
