package app.text;

/**
 * Reads the big-endian values of a font file from a byte stream.
 */
public class FontReader {
    public final ByteStream stream;

    public FontReader(ByteStream stream) {
        this.stream = stream;
    }

    /** The next byte as 0 to 255; reading past the end throws. */
    public int readUnsignedByte() {
        int value = this.stream.readByte();
        if (value < 0) {
            throw new IllegalStateException("Unable to read beyond the end of the stream.");
        }
        return value;
    }

    public short readShort() {
        int high = readUnsignedByte();
        int low = readUnsignedByte();
        return (short) ((high << 8) | low);
    }
}
