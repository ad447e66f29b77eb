/*
 * A write-only ByteStream that runs each written byte through a stream cipher made from the spec
 * and key, then forwards the result to the wrapped stream. Its position and length both count the
 * plaintext bytes written so far, and every read or seek call throws.
 */
package app.text;

import org.bouncycastle.crypto.StreamCipher;

/**
 * A write-only stream that encrypts the bytes written to it with the object's key and passes
 * them on to output (BaseDocumentWriter.writeStream).
 */
public class EncryptingStream extends ByteStream {
    private final ByteStream output;
    private final StreamCipher cipher;
    private long position;

    public EncryptingStream(ByteStream output, CipherSpec spec, byte[] key) {
        this.output = output;
        this.cipher = spec.forEncryption(key);
    }

    @Override
    public void writeBytes(byte[] buffer, int offset, int count) {
        // A new buffer per call leaves the caller's buffer unchanged; the ciphertext is exactly
        // count bytes long, because a stream cipher maps one byte to one byte.
        byte[] out = new byte[count];
        cipher.processBytes(buffer, offset, count, out, 0);
        output.writeBytes(out, 0, count);
        position += count;
    }

    @Override
    public void writeByte(byte value) {
        // returnByte encrypts a single byte and advances the same keystream that bulk writes use.
        output.writeByte(cipher.returnByte(value));
        position++;
    }

    @Override
    public long position() {
        return position;
    }

    @Override
    public long length() {
        // Length equals position, since nothing can be rewritten or skipped.
        return position;
    }

    @Override
    public void flush() {
        output.flush();
    }

    @Override
    public void close() {
        output.close();
    }

    @Override
    public boolean isReadable() {
        return false;
    }

    /**
     * Nothing can be read, so the stream reports that it is at its end.
     */
    @Override
    public boolean isAtEnd() {
        return true;
    }

    @Override
    public void seek(long offset) {
        throw new IllegalStateException("Stream does not support seeking.");
    }

    @Override
    public long skipBytes(long numBytes, int origin) {
        throw new IllegalStateException("Stream does not support seeking.");
    }

    @Override
    public void setLength(long length) {
        throw new IllegalStateException("Stream does not support seeking.");
    }

    @Override
    public int readByte() {
        throw new IllegalStateException("Stream does not support reading.");
    }

    @Override
    public int readBytes(byte[] buffer, int offset, int count) {
        throw new IllegalStateException("Stream does not support reading.");
    }
}
