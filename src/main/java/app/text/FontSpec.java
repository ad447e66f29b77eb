package app.text;

/**
 * A font as text asks for it, by its size.
 */
public final class FontSpec {
    public float size;

    // The font face the text is drawn in, and the style bits asked for (1 bold, 2 italic).
    public FontContext face;
    public int style;

    public FontSpec(float size, int style, FontContext face) {
        this.size = size;
        this.style = style;
        this.face = face;
    }

    // The advance of ch at this size, in points: its glyph width, or the face's default advance
    // for a character it lacks.
    public float getCharWidth(char ch) {
        GlyphMetrics glyph = this.face.glyphs == null ? null : this.face.glyphs.get(ch);
        double units = glyph != null ? glyph.width : this.face.defaultAdvance;
        return (float) (units / this.face.scale * this.size);
    }

    public boolean isItalic() {
        return (this.style & 2) != 0;
    }

    // The ascent above the baseline at this size, in points.
    public float getAscent() {
        return (float) (this.face.metrics.ascent / this.face.scale * this.size);
    }

    // The distance from one baseline to the next at this size: ascent plus descent, in points.
    public float getLineHeight() {
        return (float) ((this.face.metrics.ascent - this.face.metrics.descent) / this.face.scale * this.size);
    }
}
