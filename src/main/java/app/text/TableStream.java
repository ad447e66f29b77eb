package app.text;

/**
 * Writes primitive values to a byte stream in little-endian order; text goes out in the
 * writer's encoding.
 */
public class TableStream {
    public ByteStream output;
    public Platform encoding;

    public TableStream(ByteStream output, Platform encoding) {
        this.output = output;
        this.encoding = encoding;
    }

    /** The stream written to. */
    public ByteStream getStream() {
        return this.output;
    }

    public void writeByte(int value) {
        this.output.writeByte((byte) value);
    }

    /** Writes the low 16 bits of value, low byte first. */
    public void writeShort(int value) {
        this.output.writeByte((byte) value);
        this.output.writeByte((byte) (value >> 8));
    }

    public void writeInt(int value) {
        this.output.writeByte((byte) value);
        this.output.writeByte((byte) (value >> 8));
        this.output.writeByte((byte) (value >> 16));
        this.output.writeByte((byte) (value >> 24));
    }

    public void writeBytes(byte[] data) {
        this.output.writeBytes(data, 0, data.length);
    }

    public void write(byte[] data) {
        writeBytes(data);
    }
}
