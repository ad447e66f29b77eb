package app.text;

/**
 * One glyph's record in a glyph table: whether its index is listed, whether it is enabled, and its
 * two offsets. It is also the base of a glyph read from a TrueType glyf table: contourCount is
 * negative for a composite glyph (LockedContentPart) and otherwise a simple one (SimpleGlyph).
 */
public class GlyphEntry {
    public boolean flagged;
    public boolean enabled;
    public int offsetA;
    public int offsetB;
    public int contourCount;
    // The glyph's bounding box as stored in the font.
    public short xMin;
    public short yMin;
    public short xMax;
    public short yMax;

    // A glyph of a loaded font: its id, horizontal and vertical advance and bearing, and the
    // coloured layers it is drawn with (null for a plain glyph).
    public int glyphIndex;
    public int advance;
    public int bearing;
    public int verticalAdvance;
    public int topBearing;
    public ColorLayers colorLayers;

    public GlyphEntry(int glyphIndex, int advance, int bearing, int verticalAdvance, int topBearing) {
        this.glyphIndex = glyphIndex;
        this.advance = advance;
        this.bearing = bearing;
        this.verticalAdvance = verticalAdvance;
        this.topBearing = topBearing;
    }

    protected GlyphEntry() {
    }

    public GlyphEntry(boolean flagged, boolean enabled, int offsetA, int offsetB) {
        this.flagged = flagged;
        this.enabled = enabled;
        this.offsetA = offsetA;
        this.offsetB = offsetB;
    }

    /** Reads the glyph at the reader's position: its header, then a simple or composite body. */
    public static GlyphEntry read(FontReader reader) {
        int contourCount = reader.readInt16();
        short xMin = reader.readInt16();
        short yMin = reader.readInt16();
        short xMax = reader.readInt16();
        short yMax = reader.readInt16();
        GlyphEntry entry = contourCount >= 0 ? SimpleGlyph.readBody(reader, contourCount) : LockedContentPart.readBody(reader);
        entry.contourCount = contourCount;
        entry.xMin = xMin;
        entry.yMin = yMin;
        entry.xMax = xMax;
        entry.yMax = yMax;
        return entry;
    }
}
