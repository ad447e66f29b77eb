package app.text;

/**
 * A font as text asks for it, by its size.
 */
public final class FontSpec {
    public float size;

    // The font face the text is drawn in, and the style bits asked for (1 bold, 2 italic).
    public FontContext face;
    public int style;

    // The ascent above the baseline at this size, in points.
    public float getAscent() {
        return (float) (this.face.metrics.ascent / this.face.scale * this.size);
    }

    // The distance from one baseline to the next at this size: ascent plus descent, in points.
    public float getLineHeight() {
        return (float) ((this.face.metrics.ascent - this.face.metrics.descent) / this.face.scale * this.size);
    }
}
