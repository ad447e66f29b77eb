package app.text;

import java.util.ArrayList;

/**
 * Puts a TrueType or OpenType font file together from its tables: the offset table, a record
 * per table in tag order with its checksum, then the tables padded to four bytes. The 'head'
 * table gets the checksum adjustment of the whole file.
 */
public class FontBuilder {
    public int version;
    /** The number of glyphs of the font being built. */
    public int glyphCount;
    public final SortedList<byte[]> tables = new SortedList<>(true);

    public void setVersion(int version) {
        this.version = version;
    }

    public void putTable(String tag, byte[] data) {
        this.tables.put(tag, data);
    }

    /** The font file's bytes, as writeTo writes them. */
    public byte[] build() {
        ByteSink sink = new ByteSink(0);
        writeTo(sink);
        return sink.toByteArray();
    }

    public void writeTo(ByteStream stream) {
        ArrayList<String> tags = this.tables.keys();
        int count = tags.size();
        int searchRange = 1;
        int entrySelector = 0;
        while (searchRange * 2 <= count) {
            searchRange *= 2;
            entrySelector++;
        }
        searchRange *= 16;
        ByteSink sink = new ByteSink(0);
        DataWriter w = new DataWriter(sink, 1);
        w.writeInt(this.version);
        w.writeShort(count);
        w.writeShort(searchRange);
        w.writeShort(entrySelector);
        w.writeShort(count * 16 - searchRange);
        int offset = 12 + 16 * count;
        int headOffset = -1;
        for (String tag : tags) {
            byte[] data = this.tables.get(tag);
            if (tag.equals("head") && data.length >= 12) {
                data = data.clone();
                this.tables.put(tag, data);
                data[8] = 0;
                data[9] = 0;
                data[10] = 0;
                data[11] = 0;
                headOffset = offset;
            }
            w.writeBytes(tag.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
            w.writeInt(FontDecoder.checksum(data, 0, data.length));
            w.writeInt(offset);
            w.writeInt(data.length);
            offset += (data.length + 3) & ~3;
        }
        for (String tag : tags) {
            byte[] data = this.tables.get(tag);
            w.writeBytes(data);
            for (int i = data.length; (i & 3) != 0; i++) {
                w.writeByte((byte) 0);
            }
        }
        byte[] file = sink.toByteArray();
        if (headOffset >= 0) {
            int adjustment = 0xB1B0AFBA - FontDecoder.checksum(file, 0, file.length);
            file[headOffset + 8] = (byte) (adjustment >> 24);
            file[headOffset + 9] = (byte) (adjustment >> 16);
            file[headOffset + 10] = (byte) (adjustment >> 8);
            file[headOffset + 11] = (byte) adjustment;
        }
        stream.write(file, 0, file.length);
    }
}
