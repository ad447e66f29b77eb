package app.text;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The 'post' table of a TrueType or OpenType font. Version 0x20000 names the glyphs: an index
 * per glyph, below 258 one of the standard Macintosh names, else 258 plus the position in
 * glyphNames.
 */
public class PostTable {
    public int version;
    public int italicAngle;
    public short underlinePosition;
    public short underlineThickness;
    public int isFixedPitch;
    public int minMemType42;
    public int maxMemType42;
    public int minMemType1;
    public int maxMemType1;
    public int glyphCount;
    public int[] glyphNameIndexes = new int[0];
    public ArrayList<String> glyphNames = new ArrayList<>();

    /** Reads the table at the reader's position; length is the table's length in bytes. */
    public PostTable(FontReader reader, long length) {
        this.version = reader.readInt();
        this.italicAngle = reader.readInt();
        this.underlinePosition = reader.readShort();
        this.underlineThickness = reader.readShort();
        this.isFixedPitch = reader.readInt();
        this.minMemType42 = reader.readInt();
        this.maxMemType42 = reader.readInt();
        this.minMemType1 = reader.readInt();
        this.maxMemType1 = reader.readInt();
        if (this.version != 0x20000) {
            return;
        }
        this.glyphCount = reader.readUInt16();
        this.glyphNameIndexes = new int[this.glyphCount];
        for (int i = 0; i < this.glyphCount; i++) {
            this.glyphNameIndexes[i] = reader.readUInt16();
        }
        long left = length - 34 - 2L * this.glyphCount;
        while (left > 0) {
            int size = reader.readUnsignedByte();
            this.glyphNames.add(new String(reader.readBytes(size), StandardCharsets.ISO_8859_1));
            left -= 1 + size;
        }
    }

    /** The table as its version lays it out, big-endian. */
    public byte[] toBytes() {
        ByteSink sink = new ByteSink(0);
        DataWriter w = new DataWriter(sink, 1);
        w.writeInt(this.version);
        w.writeInt(this.italicAngle);
        w.writeShort(this.underlinePosition);
        w.writeShort(this.underlineThickness);
        w.writeInt(this.isFixedPitch);
        w.writeInt(this.minMemType42);
        w.writeInt(this.maxMemType42);
        w.writeInt(this.minMemType1);
        w.writeInt(this.maxMemType1);
        if (this.version == 0x20000) {
            w.writeShort(this.glyphCount);
            for (int i = 0; i < this.glyphCount; i++) {
                w.writeShort(this.glyphNameIndexes[i]);
            }
            for (String name : this.glyphNames) {
                byte[] bytes = name.getBytes(StandardCharsets.ISO_8859_1);
                w.writeByte((byte) bytes.length);
                w.writeBytes(bytes);
            }
        }
        return sink.toByteArray();
    }
}
