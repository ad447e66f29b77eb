package app.text;

/**
 * Writes the data of metafile records through data, in little-endian order.
 */
public class TransformRecordWriter {
    public Writer data;

    public TransformRecordWriter(Writer data) {
        this.data = data;
    }

    /** A transform is six floats: m11, m12, m21, m22, dx, dy (24 bytes). */
    public void writeRecord(PathRecord record) {
        this.data.writeInt(Float.floatToIntBits(record.m11));
        this.data.writeInt(Float.floatToIntBits(record.m12));
        this.data.writeInt(Float.floatToIntBits(record.m21));
        this.data.writeInt(Float.floatToIntBits(record.m22));
        this.data.writeInt(Float.floatToIntBits(record.dx));
        this.data.writeInt(Float.floatToIntBits(record.dy));
    }
}
