package app.text;

/**
 * Reads primitive values from a byte stream in little-endian order.
 */
public class DataReader {
    public final ByteStream stream;
    /** The text encoding of the names the reader's records hold; null until one is given. */
    public Platform platform;

    public DataReader(ByteStream stream) {
        this.stream = stream;
    }

    /** Returns the next byte as 0 to 255; reading past the end throws. */
    public int readByte() {
        int value = this.stream.readByte();
        if (value < 0) {
            throw new IllegalStateException("Unable to read beyond the end of the stream.");
        }
        return value & 255;
    }

    public short readShort() {
        int low = readByte();
        int high = readByte();
        return (short) (low | (high << 8));
    }

    /** The next two bytes as an unsigned value, 0 to 65535. */
    public int readUnsignedShort() {
        return readShort() & 0xFFFF;
    }

    public int readInt() {
        int b0 = readByte();
        int b1 = readByte();
        int b2 = readByte();
        int b3 = readByte();
        return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
    }

    public long readLong() {
        long low = readInt() & 0xFFFFFFFFL;
        long high = readInt() & 0xFFFFFFFFL;
        return low | (high << 32);
    }

    /** Reads up to count bytes; the array is shorter when the stream ends first. */
    public byte[] readBytes(int count) {
        byte[] buffer = new byte[count];
        int total = 0;
        while (total < count) {
            int read = this.stream.readBytes(buffer, total, count - total);
            if (read <= 0) {
                break;
            }
            total += read;
        }
        if (total == count) {
            return buffer;
        }
        byte[] shorter = new byte[total];
        System.arraycopy(buffer, 0, shorter, 0, total);
        return shorter;
    }
}
