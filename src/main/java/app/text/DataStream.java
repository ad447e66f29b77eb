package app.text;

import java.util.Arrays;

/**
 * A byte stream held in memory. Reads take values in little-endian order from the current
 * position; writes go in at the current position and grow the stream as needed.
 */
public class DataStream {
    private byte[] buffer;
    private int length;
    private int position;

    public DataStream() {
        this.buffer = new byte[256];
    }

    public DataStream(byte[] data) {
        this.buffer = data;
        this.length = data.length;
    }

    public int readByte() {
        if (this.position >= this.length) {
            throw new IllegalStateException("Unable to read beyond the end of the stream.");
        }
        return this.buffer[this.position++] & 255;
    }

    public short readShort() {
        int low = readByte();
        int high = readByte();
        return (short) (low | (high << 8));
    }

    public int readInt() {
        int low = readShort() & 65535;
        int high = readShort() & 65535;
        return low | (high << 16);
    }

    public long position() {
        return this.position;
    }

    /** Moves to offset; a later write there overwrites what is held and grows the stream past it. */
    public void seek(long offset) {
        this.position = (int) offset;
    }

    public void write(byte[] data, int offset, int count) {
        int end = this.position + count;
        if (end > this.buffer.length) {
            this.buffer = Arrays.copyOf(this.buffer, Math.max(end, this.buffer.length * 2));
        }
        System.arraycopy(data, offset, this.buffer, this.position, count);
        this.position = end;
        if (end > this.length) {
            this.length = end;
        }
    }
}
