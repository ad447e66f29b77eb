package app.text;

/**
 * The glyphs of a font by glyph id.
 */
public class GlyphStore extends Registry<GlyphEntry> {
    /** Stores the glyph under id; an id already held is kept unless replace is set. */
    public void put(int id, GlyphEntry glyph, boolean replace) {
        if (replace || !containsKey(id)) {
            set(id, glyph);
        }
    }
}
