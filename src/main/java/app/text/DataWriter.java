package app.text;

/**
 * Writes numbers to a byte stream. Byte order 1 is big-endian, as font files are written; any
 * other value writes little-endian.
 */
public class DataWriter {
    public final StreamHolder sink;
    public final boolean bigEndian;

    public DataWriter(ByteStream stream, int byteOrder) {
        this.sink = new StreamHolder(stream);
        this.bigEndian = byteOrder == 1;
    }

    public void writeByte(byte value) {
        this.sink.stream.writeByte(value);
    }

    /** Writes the low 16 bits of value. */
    public void writeShort(int value) {
        if (this.bigEndian) {
            this.sink.stream.writeByte((byte) (value >> 8));
            this.sink.stream.writeByte((byte) value);
        } else {
            this.sink.stream.writeByte((byte) value);
            this.sink.stream.writeByte((byte) (value >> 8));
        }
    }

    public void writeInt(int value) {
        if (this.bigEndian) {
            writeShort(value >> 16);
            writeShort(value);
        } else {
            writeShort(value);
            writeShort(value >> 16);
        }
    }

    public void writeBytes(byte[] data) {
        this.sink.stream.writeBytes(data, 0, data.length);
    }

    /** Writes the low 24 bits of value, in the writer's byte order. */
    public void writeInt24(int value) {
        if (this.bigEndian) {
            writeByte((byte) (value >> 16));
            writeShort(value);
        } else {
            writeShort(value);
            writeByte((byte) (value >> 16));
        }
    }
}
