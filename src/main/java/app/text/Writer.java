package app.text;

/**
 * Writes primitive values in little-endian order into a DataStream.
 */
public class Writer {
    public final DataStream baseStream;
    private final byte[] scratch = new byte[8];

    public Writer(DataStream baseStream) {
        this.baseStream = baseStream;
    }

    public void writeByte(byte value) {
        this.scratch[0] = value;
        this.baseStream.write(this.scratch, 0, 1);
    }

    public void writeShort(short value) {
        put(value, 2);
    }

    public void writeInt(int value) {
        put(value, 4);
    }

    public void writeLong(long value) {
        put(value, 8);
    }

    private void put(long value, int size) {
        for (int i = 0; i < size; i++) {
            this.scratch[i] = (byte) (value >>> (8 * i));
        }
        this.baseStream.write(this.scratch, 0, size);
    }
}
