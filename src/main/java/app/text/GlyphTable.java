/*
 * Holds a glyph table (per-glyph entries, a raw glyph data block and glyph records keyed by id)
 * and writes it to a DataWriter in a fixed order. A static helper reads one signed short value
 * from a FontReader, with two flags choosing how it is read.
 */
package app.text;

/**
 * The type Glyph table.
 */
public final class GlyphTable extends GlyphSource
{
    public GlyphEntry[] glyphs;
    public byte[] glyphData;
    // The glyphs listed by id, and the one standing in for a glyph that is not listed.
    public final java.util.HashMap<Integer, GlyphRecord> records = new java.util.HashMap<>();
    public GlyphRecord defaultGlyph;

    /** The listed glyph of the id, or null. */
    public GlyphRecord find(int glyphId)
    {
        return this.records.get(glyphId);
    }

    @Override
    public final void writeTo(final DataWriter stream)
    {
        // An empty table writes nothing at all, not even the header.
        if (super.isEmpty())
        {
            return;
        }
        // The order after the header is: the index of each flagged glyph as a short, the data
        // length as a short, the data bytes, one byte per glyph (1 if enabled, else 0), all
        // offsetA ints, then all offsetB ints.
        this.writeHeader(stream);
        for (int i = 0; i < this.glyphs.length; ++i)
        {
            if (this.glyphs[i].flagged)
            {
                stream.writeShort(i);
            }
        }
        stream.writeShort(this.glyphData.length);
        ((ByteStream) stream.sink.stream).writeBytes(this.glyphData, 0, this.glyphData.length);
        final byte[] array = new byte[this.glyphs.length];
        for (int j = 0; j < this.glyphs.length; ++j)
        {
            array[j] = (this.glyphs[j].enabled ? (byte)1 : 0);
        }
        ((ByteStream) stream.sink.stream).writeBytes(array, 0, array.length);
        for (int k = 0; k < this.glyphs.length; ++k)
        {
            stream.writeInt(this.glyphs[k].offsetA);
        }
        for (int l = 0; l < this.glyphs.length; ++l)
        {
            stream.writeInt(this.glyphs[l].offsetB);
        }
    }

    public static short readGlyphValue(final FontReader source, final boolean isByte, final boolean isSet)
    {
        short n = 0;
        // With isByte, one unsigned byte gives the size and isSet gives the sign, so byte 200
        // yields 200 when isSet and -200 otherwise; without isByte, isSet yields 0 and reads
        // nothing, otherwise a signed short is read.
        if (isByte)
        {
            final int n2 = source.readUnsignedByte() & 0xFF;
            final int sign;
            if (isSet)
            {
                sign = 1;
            }
            else
            {
                sign = -1;
            }
            n = (short)(n2 * sign);
        }
        else if (isSet)
        {
            n = 0;
        }
        else
        {
            n = source.readShort();
        }
        return n;
    }
}
