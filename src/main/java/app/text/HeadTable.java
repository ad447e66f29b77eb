/*
 * Reads a font's 'head' table field by field from a FontReader, in the order the table stores
 * them, into public fields that callers then read directly. isLongLoca turns indexToLocFormat into
 * the choice between short and long 'loca' offsets.
 */
package app.text;

/**
 * The 'head' table of a TrueType or OpenType font.
 */
public class HeadTable {
    public int version;
    public int fontRevision;
    public int checksumAdjustment;
    public int magicNumber;
    public short flags;
    public short unitsPerEm;
    public long created;
    public long modified;
    public short xMin;
    public short yMin;
    public short xMax;
    public short yMax;
    // Bit 0 bold, bit 1 italic, bit 2 underline.
    public short macStyle;
    public short lowestRecPPEM;
    public short fontDirectionHint;
    // 0 for short (16-bit, halved) 'loca' offsets, 1 for long ones.
    public short indexToLocFormat;
    public short glyphDataFormat;

    /** Reads the table at the reader's position. */
    public static HeadTable read(FontReader reader) {
        HeadTable table = new HeadTable();
        // Each read advances the reader, so these lines must keep the table's byte order; moving
        // one shifts every later field.
        table.version = reader.readInt();
        table.fontRevision = reader.readInt();
        table.checksumAdjustment = reader.readInt();
        table.magicNumber = reader.readInt();
        table.flags = reader.readShort();
        table.unitsPerEm = reader.readShort();
        // The low half is masked so its sign bit doesn't spread over the high half: high 0 and low
        // -1 give 0xFFFFFFFF, not -1.
        table.created = ((long) reader.readInt() << 32) | (reader.readInt() & 0xFFFFFFFFL);
        table.modified = ((long) reader.readInt() << 32) | (reader.readInt() & 0xFFFFFFFFL);
        table.xMin = reader.readShort();
        table.yMin = reader.readShort();
        table.xMax = reader.readShort();
        table.yMax = reader.readShort();
        table.macStyle = reader.readShort();
        table.lowestRecPPEM = reader.readShort();
        table.fontDirectionHint = reader.readShort();
        table.indexToLocFormat = reader.readShort();
        table.glyphDataFormat = reader.readShort();
        return table;
    }

    public boolean isLongLoca() {
        // Any nonzero value, not only 1, counts as long.
        return this.indexToLocFormat != 0;
    }
}
