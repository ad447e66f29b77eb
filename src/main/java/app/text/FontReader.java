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
}
