package app.text;

/**
 * One glyph's record in a glyph table: whether its index is listed, whether it is enabled, and its
 * two offsets.
 */
public class GlyphEntry {
    public boolean flagged;
    public boolean enabled;
    public int offsetA;
    public int offsetB;

    public GlyphEntry(boolean flagged, boolean enabled, int offsetA, int offsetB) {
        this.flagged = flagged;
        this.enabled = enabled;
        this.offsetA = offsetA;
        this.offsetB = offsetB;
    }
}
