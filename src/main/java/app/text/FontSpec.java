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

    // The descent below the baseline at this size, in points.
    public float getDescent() {
        return (float) (-this.face.metrics.descent / this.face.scale * this.size);
    }

    // The distance from one baseline to the next at this size: ascent plus descent, in points.
    public float getLineHeight() {
        return (float) ((this.face.metrics.ascent - this.face.metrics.descent) / this.face.scale * this.size);
    }

    // The size of text set on one line, in points, packed as by ListUtil.packFloats: the width
    // (the sum of its advances) in the low half and the line height in the high half.
    public long measureText(String text) {
        float width = 0.0f;
        for (int i = 0; i < text.length(); i++) {
            width += getCharWidth(text.charAt(i));
        }
        return ListUtil.packFloats(width, getLineHeight());
    }

    // The width of text set on one line, in points (measureText's low half).
    public float measure(String text) {
        return ListUtil.toFloat(measureText(text));
    }

    // The height of the em square at this size, in points: the size itself.
    public float getEmHeight() {
        return this.size;
    }

    // The math axis above the baseline, in points: half the face's cap height.
    public float getAxis() {
        return (float) (this.face.capHeight / this.face.scale * this.size / 2.0);
    }

    // The room the face keeps between lines beyond the em, in points; never negative.
    public float getSpacing() {
        return Math.max(getLineHeight() - this.size, 0.0f);
    }
}
