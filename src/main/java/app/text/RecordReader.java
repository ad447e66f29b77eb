package app.text;

/**
 * Reads binary records: little-endian values from a byte stream.
 */
public class RecordReader extends DataReader implements RecordInput {
    public RecordReader(ByteStream stream) {
        super(stream);
    }

    /** The number of records of the Palm database read (EbookReaderBase). */
    public int recordCount;

    public boolean hasRecord(int index) {
        return index >= 0 && index < this.recordCount;
    }

    /** Record index of a Palm database: the bytes from its offset to the next record's, or to the end. */
    public byte[] readRecord(app.layout.PdbHeader header, int index) {
        long end = index + 1 < header.recordOffsets.length ? header.recordOffsets[index + 1] : this.stream.length();
        this.stream.seek(header.recordOffsets[index]);
        byte[] data = new byte[(int) (end - header.recordOffsets[index])];
        this.stream.readBytes(data, 0, data.length);
        return data;
    }

    /** A colour stored as blue, green, red and alpha bytes: one little-endian ARGB value. */
    public ColorValue readColor() {
        return new ColorValue(readInt());
    }

    /** A rectangle of four floats: x, y, width and height. */
    public Bounds readRect() {
        float x = Float.intBitsToFloat(readInt());
        float y = Float.intBitsToFloat(readInt());
        float width = Float.intBitsToFloat(readInt());
        float height = Float.intBitsToFloat(readInt());
        return new Bounds(x, y, width, height);
    }

    /** An affine transform of six floats: m11, m12, m21, m22, dx, dy. */
    public PathRecord readMatrix() {
        float[] m = new float[6];
        for (int i = 0; i < 6; i++) {
            m[i] = Float.intBitsToFloat(readInt());
        }
        return new PathRecord(m[0], m[1], m[2], m[3], m[4], m[5]);
    }
}
