package app.text;

import common.ReadStream;

/**
 * Reads little-endian values from a seekable stream. Its position is the stream's, so seeking the
 * stream moves the reader too.
 */
public class BinaryReader extends ReadStream {
    public final ByteSink stream;

    public BinaryReader(ByteSink stream) {
        // The bytes come from the stream, not from an array of the reader's own.
        super(new byte[0]);
        this.stream = stream;
    }

    @Override
    public int getPosition() {
        return (int) this.stream.position();
    }

    @Override
    public int readByte() {
        int value = this.stream.readByte();
        if (value < 0) {
            throw new IllegalStateException("Read past the end of the stream.");
        }
        return value;
    }

    @Override
    public byte[] readBytes(int count) {
        if (count < 0 || count > this.stream.length() - this.stream.position()) {
            throw new IllegalStateException("Read past the end of the stream.");
        }
        byte[] bytes = new byte[count];
        this.stream.readBytes(bytes, 0, count);
        return bytes;
    }
}
