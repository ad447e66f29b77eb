package app.layout;

import java.util.Arrays;

/**
 * Writes whole numbers, four bytes each, low byte first, over a byte array from its start; the
 * array grows when they run past its end (null starts with none).
 */
public final class ByteWriter {
    public byte[] buffer;
    public int position;

    public ByteWriter(byte[] buffer) {
        this.buffer = buffer == null ? new byte[0] : buffer;
    }

    public void write(int value) {
        if (this.position + 4 > this.buffer.length) {
            this.buffer = Arrays.copyOf(this.buffer, this.position + 4);
        }
        for (int i = 0; i < 4; i++) {
            this.buffer[this.position++] = (byte) (value >> (8 * i));
        }
    }
}
