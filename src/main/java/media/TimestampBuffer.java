package media;

/**
 * A byte array read from front to back, with big-endian multi-byte reads. data and position are
 * open so callers can copy straight out of the array and move on.
 */
public final class TimestampBuffer {
    public byte[] data;
    public int position;
    private final int limit;

    public TimestampBuffer(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public void setPosition(int position) {
        if (position < 0 || position > this.limit) {
            throw new IllegalArgumentException("position");
        }
        this.position = position;
    }

    public int bytesLeft() {
        return this.limit - this.position;
    }

    public int readUnsignedByte() {
        return this.data[this.position++] & 255;
    }

    /** Four bytes, most significant first. */
    public int readInt() {
        int value = (this.data[this.position] & 255) << 24 | (this.data[this.position + 1] & 255) << 16
                | (this.data[this.position + 2] & 255) << 8 | (this.data[this.position + 3] & 255);
        this.position += 4;
        return value;
    }
}
