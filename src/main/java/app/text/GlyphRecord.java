package app.text;

/**
 * A glyph as the glyph table lists it: its id and its index in the table's order.
 */
public final class GlyphRecord {
    public final int glyphId;
    public final int index;

    public GlyphRecord(int glyphId, int index) {
        this.glyphId = glyphId;
        this.index = index;
    }
}
