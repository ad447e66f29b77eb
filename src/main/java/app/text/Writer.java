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
    // A font file being read: data is its FontReader (or, for a little-endian writer, the
    // ByteStream written), header the offset table and tables its table records by tag.
    public Object data;
    public FontInfo header;
    public SortedList<TableRecord> tables;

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

    /**
     * Over a stream: kind 1 reads a big-endian font file (data is a FontReader at the stream's
     * position); any other kind writes little-endian values into the stream itself (data).
     */
    public Writer(ByteStream stream, int kind) {
        this.baseStream = null;
        this.kind = kind;
        this.data = kind == 1 ? new FontReader(stream) : stream;
    }

    /** The stream under data. */
    public ByteStream getStream() {
        if (this.data instanceof FontReader) {
            return ((FontReader) this.data).input.stream;
        }
        return (ByteStream) this.data;
    }

    /** Reads the offset table at the stream's position; false when it is not one of a font. */
    public boolean tryLoadOffsetTable() {
        FontReader reader = (FontReader) this.data;
        int version = reader.readInt();
        if (version != 0x00010000 && version != 0x4F54544F && version != 0x74727565) {
            return false;
        }
        int count = reader.readUInt16();
        reader.readBytes(6);
        SortedList<TableRecord> records = new SortedList<>(true);
        for (int i = 0; i < count; i++) {
            String tag = new String(reader.readBytes(4), java.nio.charset.StandardCharsets.ISO_8859_1);
            reader.readInt();
            int offset = reader.readInt();
            int length = reader.readInt();
            records.put(tag, new TableRecord(tag, offset, length));
        }
        FontInfo info = new FontInfo();
        info.version = version;
        this.header = info;
        this.tables = records;
        return true;
    }

    /** Reads the offset table at the stream's position; throws when it is not one of a font. */
    public void loadOffsetTable() {
        if (!tryLoadOffsetTable()) {
            throw new IllegalStateException("The font file has no valid offset table.");
        }
    }

    /** Moves the reader to the start of the named table. */
    public void seekTable(String tag) {
        TableRecord record = this.tables == null ? null : this.tables.get(tag);
        if (record == null) {
            throw new IllegalStateException("Cannot find table '" + tag + "' in the font file.");
        }
        getStream().seek(record.offset & 0xFFFFFFFFL);
    }

    /** The bytes of the named table. */
    public byte[] readTable(String tag) {
        seekTable(tag);
        return ((FontReader) this.data).readBytes(this.tables.get(tag).length);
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
        if (this.baseStream == null) {
            getStream().write(this.scratch, 0, 1);
            return;
        }
        this.baseStream.write(this.scratch, 0, 1);
    }

    public void writeBytes(byte[] bytes) {
        if (this.baseStream == null) {
            getStream().write(bytes, 0, bytes.length);
            return;
        }
        this.baseStream.write(bytes, 0, bytes.length);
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
        if (this.baseStream == null) {
            getStream().write(this.scratch, 0, size);
            return;
        }
        this.baseStream.write(this.scratch, 0, size);
    }
}
