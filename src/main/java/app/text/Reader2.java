package app.text;

/**
 * Reads little-endian values from a stream; reading past the end throws.
 */
public class Reader2 {
    public final ByteStream stream;

    public Reader2(ByteStream stream) {
        this.stream = stream;
    }

    public byte readByte() {
        int value = this.stream.readByte();
        if (value < 0) {
            throw new IllegalStateException("Unable to read beyond the end of the stream.");
        }
        return (byte) value;
    }

    public short readInt16() {
        int low = readByte() & 255;
        int high = readByte() & 255;
        return (short) (low | (high << 8));
    }

    public int readInt32() {
        int low = readInt16() & 0xFFFF;
        int high = readInt16() & 0xFFFF;
        return low | (high << 16);
    }

    /** count bytes; fewer only when the stream ends first. */
    public byte[] readBytes(int count) {
        byte[] buffer = new byte[count];
        int read = 0;
        while (read < count) {
            int n = this.stream.readBytes(buffer, read, count - read);
            if (n <= 0) {
                return java.util.Arrays.copyOf(buffer, read);
            }
            read += n;
        }
        return buffer;
    }
}
