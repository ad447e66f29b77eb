package app.text;

/**
 * What a glyph outline is read into: the contour points collected so far.
 */
public class GlyphContext {
    public final ContourState state;

    public GlyphContext(ContourState state) {
        this.state = state;
    }
}
