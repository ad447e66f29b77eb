package app.text;

import app.layout.GlyphEntry;

/**
 * A glyph whose advance was scaled: it keeps the scaled advance itself, so it no longer depends on
 * the font size, and the advance in design units next to it.
 */
public final class ScaledGlyph extends GlyphEntry {
    public final float physicalSize;

    public ScaledGlyph(int glyphId, float physicalSize, short advanceUnits) {
        super(glyphId, advanceUnits);
        this.physicalSize = physicalSize;
    }

    @Override
    public float advance(double unitsPerEm, float size) {
        return this.physicalSize;
    }
}
