package app.layout;

/**
 * Reads the entries of an index record from where its stream stands: single bytes, byte runs and
 * integers in forward variable-width form.
 */
public final class IndexEntryReader {
    public final IndexRecord source;

    public IndexEntryReader(IndexRecord source) {
        this.source = source;
    }

    /** The next byte; reading past the end of the record throws. */
    public byte readByte() {
        int value = this.source.stream.readByte();
        if (value < 0) {
            throw new IllegalStateException("Unable to read beyond the end of the record.");
        }
        return (byte) value;
    }

    /** The next count bytes; reading past the end of the record throws. */
    public byte[] readBytes(int count) {
        byte[] buffer = new byte[count];
        for (int i = 0; i < count; i++) {
            buffer[i] = readByte();
        }
        return buffer;
    }

    /**
     * A forward variable-width integer: seven bits a byte, the most significant first, and the
     * last byte marked by its high bit. 0x8A gives 10 and 0x01 0x80 gives 128.
     */
    public int readInt() {
        int value = 0;
        while (true) {
            int b = readByte() & 0xFF;
            value = (value << 7) | (b & 0x7F);
            if ((b & 0x80) != 0) {
                return value;
            }
        }
    }
}
