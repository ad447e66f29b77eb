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

    public byte readByte() {
        return (byte) readUnsignedByte();
    }

    /** The next two bytes as an unsigned value, 0 to 65535. */
    public int readUInt16() {
        return readShort() & 0xFFFF;
    }

    /** The next count bytes; reading past the end throws. */
    public byte[] readBytes(int count) {
        byte[] bytes = this.input.readBytes(count);
        if (bytes.length < count) {
            throw new IllegalStateException("Unable to read beyond the end of the stream.");
        }
        return bytes;
    }

    public int readInt() {
        int high = readShort() & 0xFFFF;
        int low = readShort() & 0xFFFF;
        return (high << 16) | low;
    }
}
