package app.text;

import java.util.ArrayList;

/**
 * The table directory of a TrueType font, in file order. The checksums are not kept, since a
 * font written anew gets fresh ones.
 */
public class TableDirectory {
    public long version;
    public final ArrayList<TableRecord> records = new ArrayList<TableRecord>();

    /** The table of the tag, or null. */
    public TableRecord get(String tag) {
        for (TableRecord record : this.records) {
            if (record.tag.equals(tag)) {
                return record;
            }
        }
        return null;
    }

    /** Reads the directory at the reader's position: the header, then 16 bytes per table. */
    public static TableDirectory read(FontReader reader) {
        TableDirectory directory = new TableDirectory();
        directory.version = reader.readInt() & 0xFFFFFFFFL;
        int count = reader.readUInt16();
        reader.readBytes(6);
        for (int i = 0; i < count; i++) {
            byte[] tag = reader.readBytes(4);
            reader.readInt();
            int offset = reader.readInt();
            int length = reader.readInt();
            directory.records.add(new TableRecord(new String(tag, java.nio.charset.StandardCharsets.ISO_8859_1), offset, length));
        }
        return directory;
    }
}
