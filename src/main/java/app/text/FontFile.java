package app.text;

/**
 * A device-metrics (hdmx) table, the one FontTransformer.transformedTransform is given: its
 * version and its records, each of one width per glyph (OpenType hdmx layout).
 */
public class FontFile {
    public int version;
    public int numGlyphs;
    public TableEntry[] tables;

    /** Reads the table at the reader's position; each record holds numGlyphs widths. */
    public static FontFile parse(FontReader reader, int numGlyphs) {
        FontFile file = new FontFile();
        file.numGlyphs = numGlyphs;
        file.version = reader.readUInt16();
        int count = reader.readShort();
        int recordSize = reader.readInt();
        file.tables = new TableEntry[count];
        for (int i = 0; i < count; i++) {
            TableEntry entry = new TableEntry();
            entry.tag = reader.readUnsignedByte();
            entry.checksum = reader.readUnsignedByte();
            entry.data = reader.readBytes(numGlyphs);
            // records are padded to recordSize, a multiple of four
            reader.readBytes(recordSize - 2 - numGlyphs);
            file.tables[i] = entry;
        }
        return file;
    }
}
