package app.text;

/**
 * Reads the big-endian values of a font file, byte by byte through a DataReader.
 */
public class FontReader {
    public final DataReader input;

    public FontReader(ByteStream stream) {
        this.input = new DataReader(stream);
    }

    /** The next byte as 0 to 255; reading past the end throws. */
    public int readUnsignedByte() {
        return this.input.readByte();
    }

    public short readShort() {
        int high = readUnsignedByte();
        int low = readUnsignedByte();
        return (short) ((high << 8) | low);
    }

    public int readInt() {
        int high = readShort() & 0xFFFF;
        int low = readShort() & 0xFFFF;
        return (high << 16) | low;
    }

    /** start is where reading begins, from the start of the stream. */
    public FontReader(ByteStream stream, long start) {
        this(stream);
        stream.seek(start);
    }

    public byte readByte() {
        return (byte) readUnsignedByte();
    }

    public short readInt16() {
        return readShort();
    }

    public int readUInt16() {
        return readShort() & 0xFFFF;
    }

    public boolean isAtEnd() {
        return this.input.stream.position() >= this.input.stream.length();
    }

    /** Skips the 32-bit length that heads a block. */
    public void skipHeader() {
        readInt();
    }

    /** count bytes; reading past the end throws. */
    public byte[] readBytes(int count) {
        byte[] buffer = new byte[count];
        for (int i = 0; i < count; i++) {
            buffer[i] = readByte();
        }
        return buffer;
    }
}
