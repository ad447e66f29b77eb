package app.text;

/**
 * Reads a CFF table: big-endian values through its FontReader, with seek taking offsets from the
 * start of the table, as the offsets inside CFF data are given.
 */
public class CffDataReader {
    public final FontReader reader;
    public final long start;

    /** The table starts at the reader's position. */
    public CffDataReader(FontReader reader) {
        this.reader = reader;
        this.start = reader.input.stream.position();
    }

    public ByteStream getStream() {
        return this.reader.input.stream;
    }

    /** One unsigned byte. */
    public short readCard8() {
        return (short) this.reader.readUnsignedByte();
    }

    /** An unsigned offset of offSize (1 to 4) bytes. */
    public int readOffset(int offSize) {
        int value = 0;
        for (int i = 0; i < offSize; i++) {
            value = (value << 8) | this.reader.readUnsignedByte();
        }
        return value;
    }

    public byte[] readBytes(int count) {
        return this.reader.readBytes(count);
    }

    /** Moves to offset bytes from the start of the table. */
    public void seek(long offset) {
        getStream().seek(this.start + offset);
    }
}
