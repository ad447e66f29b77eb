package app.text;

import java.util.ArrayList;

/**
 * The glyphs of a font and the characters mapped to them. As a map it holds the metrics of each
 * mapped character (the advance of its glyph); store holds the glyphs by id, and features the
 * mapping features the font was loaded with.
 */
public class GlyphMap extends SortedIntMap<GlyphMetrics> {
    public Object store = new GlyphStore();
    public GlyphEntry defaultGlyph;
    public ArrayList features = new ArrayList<>();
    private final Registry<Integer> glyphIds = new Registry<>();

    public GlyphMap(int capacity) {
        super(capacity);
    }

    /** The glyph of the id, or null. */
    public GlyphEntry getGlyph(int id) {
        return ((GlyphStore) this.store).get(id);
    }

    /** Maps the character to the glyph of the id. */
    public void map(int ch, int id) {
        this.glyphIds.put(ch, id);
        GlyphEntry glyph = getGlyph(id);
        set(ch, new GlyphMetrics(glyph == null ? 0 : glyph.advance));
    }

    /** The glyph the character is mapped to, or null. */
    public GlyphEntry find(int ch) {
        int index = this.glyphIds.indexOfKey(ch);
        return index < 0 ? null : getGlyph(this.glyphIds.valueAt(index));
    }
}
