package app.text;

/**
 * The glyph offsets of a font's loca table, relative to the start of its glyf table: one per glyph
 * and one more for the end of the last.
 */
public class GlyphLocaBuilder {
    public final GlowGeometry offsets = new GlowGeometry();

    /**
     * Reads the loca table at offset. Its entry count is the glyph count of the maxp table plus
     * one, found through the table directory at the start of the font. The short format holds
     * halved offsets in 16 bits, the long one offsets in 32 bits.
     */
    public static GlyphLocaBuilder create(FontReader reader, long offset, boolean shortFormat) {
        ByteStream stream = reader.input.stream;
        stream.seek(0);
        TableDirectory directory = TableDirectory.read(reader);
        TableRecord maxp = directory.get("maxp");
        if (maxp == null) {
            throw new IllegalStateException("The font has no maxp table.");
        }
        stream.seek(maxp.offset + 4);
        int glyphCount = reader.readUInt16();
        stream.seek(offset);
        GlyphLocaBuilder builder = new GlyphLocaBuilder();
        for (int i = 0; i <= glyphCount; i++) {
            builder.offsets.add(shortFormat ? reader.readUInt16() * 2 : reader.readInt());
        }
        return builder;
    }
}
