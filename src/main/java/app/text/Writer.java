package app.text;

/**
 * Writes primitive values in little-endian order into a DataStream. The same name stands for the
 * three streams of a packed font taken together (first, second and third, with kind telling what
 * they hold): a font being read (its FontReader, and its TableDirectory as third), three
 * DataWriters being filled, or the three finished byte arrays.
 */
public class Writer {
    public final DataStream baseStream;
    private final byte[] scratch = new byte[8];
    public Object first;
    public Object second;
    public Object third;
    public int kind;

    public Writer(DataStream baseStream) {
        this.baseStream = baseStream;
    }

    /** Three empty slots of the kind. */
    public Writer(int kind) {
        this.baseStream = null;
        this.kind = kind;
    }

    /** Three big-endian DataWriters over the streams. */
    public Writer(ByteStream first, ByteStream second, ByteStream third, int kind) {
        this.baseStream = null;
        this.first = new DataWriter(first, 1);
        this.second = new DataWriter(second, 1);
        this.third = new DataWriter(third, 1);
        this.kind = kind;
    }

    /** Moves the font's reader (first) to the start of the named table of its directory (third). */
    public void selectTable(String tag) {
        TableRecord record = ((TableDirectory) this.third).get(tag);
        if (record == null) {
            throw new IllegalStateException("The font has no " + tag + " table.");
        }
        currentStream().seek(record.offset);
    }

    /** The stream under first: the one read for a font, or the one written for DataWriters. */
    public ByteStream currentStream() {
        if (this.first instanceof FontReader) {
            return ((FontReader) this.first).input.stream;
        }
        return ((DataWriter) this.first).sink.stream;
    }

    /** One byte of value into currentStream. */
    public void writeFill(int value) {
        currentStream().writeByte((byte) value);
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
