package common;

import java.nio.charset.StandardCharsets;

/**
 * Reads little-endian values from a byte array, moving forward as it goes.
 */
public class ReadStream {
    public final byte[] data;
    public int position;

    public ReadStream(byte[] data) {
        this.data = data;
    }

    /** How many bytes have been read from the start. */
    public int getPosition() {
        return position;
    }

    public int readByte() {
        if (position >= data.length) {
            throw new IllegalStateException("Read past the end of the stream.");
        }
        return data[position++] & 0xFF;
    }

    public short readShort() {
        int low = readByte();
        return (short) (low | readByte() << 8);
    }

    public int readInt() {
        int value = readShort() & 0xFFFF;
        return value | (readShort() & 0xFFFF) << 16;
    }

    public byte[] readBytes(int count) {
        if (count < 0 || count > data.length - position) {
            throw new IllegalStateException("Read past the end of the stream.");
        }
        byte[] bytes = new byte[count];
        System.arraycopy(data, position, bytes, 0, count);
        position += count;
        return bytes;
    }

    // A string is a 16-bit count of characters followed by that many UTF-16LE characters.
    public String readString() {
        int length = readShort() & 0xFFFF;
        return new String(readBytes(length * 2), StandardCharsets.UTF_16LE);
    }
}
