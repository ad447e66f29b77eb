package app.layout;

/**
 * One glyph of a cluster: its id in the font and its advance in the font's design units.
 */
public class GlyphEntry {
    public final int glyphId;
    public final short advanceUnits;

    public GlyphEntry(int glyphId, short advanceUnits) {
        this.glyphId = glyphId;
        this.advanceUnits = advanceUnits;
    }

    /** The advance at the font size, for a font of unitsPerEm design units to the em. */
    public float advance(double unitsPerEm, float size) {
        return (float) (this.advanceUnits * size / unitsPerEm);
    }
}
