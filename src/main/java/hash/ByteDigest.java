package hash;

/**
 * A digest that takes its input a byte or a range of bytes at a time and writes its result out.
 */
public interface ByteDigest {
    String getAlgorithmName();

    int getDigestSize();

    void writeByte(byte b);

    void update(byte[] input, int offset, int len);

    // Writes the digest at offset, resets, and returns the number of bytes written.
    int doFinal(byte[] out, int offset);

    void reset();
}
