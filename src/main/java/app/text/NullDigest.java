/*
 * Buffers every byte written to it and hands them back unchanged from doFinal, so a signer that
 * expects to run a digest can be given a hash computed elsewhere. The reported digest size is the
 * number of bytes buffered so far, so it is only meaningful once all input has been written.
 */
package app.text;

import hash.ByteDigest;
import java.io.ByteArrayOutputStream;

/**
 * A digest that gives back the bytes it was given, for a signer given a ready hash.
 */
public class NullDigest implements ByteDigest {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    @Override
    public String getAlgorithmName() {
        return "NULL";
    }

    @Override
    public int getDigestSize() {
        return this.bytes.size();
    }

    @Override
    public void writeByte(byte b) {
        this.bytes.write(b);
    }

    @Override
    public void update(byte[] input, int offset, int len) {
        this.bytes.write(input, offset, len);
    }

    @Override
    public int doFinal(byte[] out, int offset) {
        byte[] data = this.bytes.toByteArray();
        // out needs room for every buffered byte from offset on, or arraycopy throws; the buffer
        // is cleared only after the copy succeeds.
        System.arraycopy(data, 0, out, offset, data.length);
        reset();
        return data.length;
    }

    @Override
    public void reset() {
        this.bytes.reset();
    }
}
