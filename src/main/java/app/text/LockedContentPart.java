package app.text;

import java.io.ByteArrayOutputStream;

/**
 * A glyph made of other glyphs: its component records as they stand in the font (data), and its
 * instructions when the last record asks for them.
 */
public class LockedContentPart extends GlyphEntry {
    public byte[] data;
    public boolean hasInstructions;
    public byte[] instructions;

    /** The header the records need: the contour count, then the bounding box. */
    public void writeComponents(DataWriter writer) {
        writer.writeShort(this.contourCount);
        writer.writeShort(this.xMin);
        writer.writeShort(this.yMin);
        writer.writeShort(this.xMax);
        writer.writeShort(this.yMax);
    }

    /**
     * The records after the header, up to the one without MORE_COMPONENTS (0x20). Each is flags,
     * glyph index, two arguments (words with 0x1) and a scale of 2 (0x8), 4 (0x40) or 8 (0x80)
     * bytes; WE_HAVE_INSTRUCTIONS (0x100) adds a length and the instructions.
     */
    static LockedContentPart readBody(FontReader reader) {
        LockedContentPart glyph = new LockedContentPart();
        ByteArrayOutputStream records = new ByteArrayOutputStream();
        int flags;
        do {
            flags = reader.readUInt16();
            records.write(flags >> 8);
            records.write(flags);
            byte[] rest = reader.readBytes(recordSize(flags));
            records.write(rest, 0, rest.length);
        } while ((flags & 0x20) != 0);
        glyph.data = records.toByteArray();
        glyph.hasInstructions = (flags & 0x100) != 0;
        if (glyph.hasInstructions) {
            glyph.instructions = reader.readBytes(reader.readUInt16());
        }
        return glyph;
    }

    /** How many bytes of a component record follow its flags. */
    static int recordSize(int flags) {
        int size = 2 + ((flags & 1) != 0 ? 4 : 2);
        if ((flags & 8) != 0) {
            size += 2;
        } else if ((flags & 0x40) != 0) {
            size += 4;
        } else if ((flags & 0x80) != 0) {
            size += 8;
        }
        return size;
    }
}
