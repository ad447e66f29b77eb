package app.text;

/**
 * The metrics of one glyph: its advance width, in the design units of its font.
 */
public final class GlyphMetrics {
    public final int width;

    public GlyphMetrics(int width) {
        this.width = width;
    }
}
