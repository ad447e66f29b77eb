package app.text;

/**
 * Writes the glyf and loca tables of a font subset. Glyph data goes to glyphStream, each glyph
 * padded to a multiple of alignment bytes, and its start to the loca table; writeLoca then writes
 * the offsets to locaStream, big-endian as font files are.
 */
public class GlyphDataWriter {
    public final int alignment;
    public final ByteSink glyphStream = new ByteSink(0);
    public final ByteSink locaStream = new ByteSink(0);
    public final DataWriter glyphWriter = new DataWriter(this.glyphStream, 1);
    public final LocaTable loca = new LocaTable();

    public GlyphDataWriter(int alignment) {
        this.alignment = alignment;
    }

    /** Adds the next glyph; an empty array gives a glyph without an outline. */
    public void addGlyph(byte[] data) {
        this.loca.offsets.add((int) this.glyphStream.position());
        this.glyphStream.writeBytes(data, 0, data.length);
        while (data.length > 0 && this.glyphStream.position() % this.alignment != 0) {
            this.glyphStream.writeByte((byte) 0);
        }
    }

    /** Adds the closing offset, where the data of the last glyph ends. */
    public void finishGlyphs() {
        this.loca.offsets.add((int) this.glyphStream.position());
    }

    /** Writes the offsets in the loca format: halved as 16 bits for format 0, else 32 bits. */
    public void writeLoca() {
        DataWriter writer = new DataWriter(this.locaStream, 1);
        for (int i = 0; i < this.loca.offsets.count; i++) {
            int offset = this.loca.offsets.get(i);
            if (this.loca.locaFormat == 0) {
                writer.writeShort(offset / 2);
            } else {
                writer.writeInt(offset);
            }
        }
    }

    public void close() {
        this.glyphStream.close();
        this.locaStream.close();
    }
}
