package app.text;

/**
 * Writes one binary part of a package. Bytes, attributes and operators go to target.
 */
public class BinaryWriter {
    /** Where the writer's output goes; null until one is given. */
    public OutputTarget target;
    /** Where each PDF object was written, by object number. */
    public Registry<XrefEntry> xrefTable = new Registry<>();
    /** The layout state whose records a metafile's writer turns into drawing items. */
    public LayoutState bindings;

    public BinaryWriter() {
    }

    public BinaryWriter(OutputTarget target) {
        this.target = target;
    }

    public BinaryWriter(LayoutState bindings) {
        this.bindings = bindings;
    }

    public void writeRawByte(byte value) {
        this.target.writeByte(value);
    }

    /** The four bytes of the float, low byte first. */
    public void writeRawFloat(float value) {
        int bits = Float.floatToIntBits(value);
        for (int i = 0; i < 4; i++) {
            writeRawByte((byte) (bits >>> (8 * i)));
        }
    }

    /**
     * A packed point (x as float bits in the low 32 bits, y in the high 32 bits) as a real32_xy
     * value: tag 0xD5, then x and y.
     */
    public void writePoint(long point) {
        writeRawByte((byte) 0xD5);
        writeRawFloat(Float.intBitsToFloat((int) point));
        writeRawFloat(ListUtil.highFloat(point));
    }

    /** Names the attribute the value before it is for: 0xF8, then the attribute id. */
    public void writeAttribute(byte id) {
        writeRawByte((byte) 0xF8);
        writeRawByte(id);
    }

    /** An operator is its single byte; it acts on the attributes written before it. */
    public void writeOperator(byte op) {
        writeRawByte(op);
    }
}
