package app.text;

/**
 * Reads the glyphs of a TrueType font through its loca and glyf tables. The loca table gives the
 * start of every glyph in the glyf table, as halved 16-bit offsets (short format) or as 32-bit
 * offsets (long format), one more than there are glyphs; a glyph's length is the gap to the next.
 */
public class GlyphTableReader {
    public final FontReader reader;
    public final TableRecord glyf;
    // 0 for short loca offsets, 1 for long ones, as the head table's indexToLocFormat.
    public int locaFormat;
    private final int[] offsets;

    public GlyphTableReader(FontReader reader, TableRecord loca, TableRecord glyf, boolean longLoca) {
        this.reader = reader;
        this.glyf = glyf;
        this.locaFormat = longLoca ? 1 : 0;
        int count = longLoca ? loca.length / 4 : loca.length / 2;
        this.offsets = new int[count];
        reader.input.stream.seek(loca.offset);
        for (int i = 0; i < count; i++) {
            this.offsets[i] = longLoca ? reader.readInt() : (reader.readShort() & 0xFFFF) * 2;
        }
    }

    /** The number of glyphs, one less than the number of loca offsets. */
    public int getGlyphCount() {
        return Math.max(this.offsets.length - 1, 0);
    }

    /** The length of the glyph's data; 0 for a glyph without an outline, such as a space. */
    public int getGlyphLength(int glyph) {
        return this.offsets[glyph + 1] - this.offsets[glyph];
    }

    /** Places the reader at the start of the glyph's data. */
    public void seekGlyph(int glyph) {
        this.reader.input.stream.seek((long) this.glyf.offset + this.offsets[glyph]);
    }

    /** The data of the glyph as it stands in the glyf table. */
    public byte[] getGlyphBytes(int glyph) {
        seekGlyph(glyph);
        return this.reader.readBytes(getGlyphLength(glyph));
    }
}
