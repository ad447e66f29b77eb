package app.layout;

/**
 * The glyphs that stand for one run of code points, which they are drawn for as a whole.
 */
public class GlyphCluster {
    public final int[] codePoints;
    public final GlyphEntry[] glyphs;

    public GlyphCluster(int[] codePoints, GlyphEntry[] glyphs) {
        this.codePoints = codePoints;
        this.glyphs = glyphs;
    }

    /** The advance of all its glyphs together, at the font size. */
    public float advance(double unitsPerEm, float size) {
        float advance = 0;
        for (GlyphEntry glyph : this.glyphs) {
            advance += glyph.advance(unitsPerEm, size);
        }
        return advance;
    }

    /** The glyph ids of the clusters in order. */
    public static int[] glyphIds(GlyphCluster[] clusters) {
        int count = 0;
        for (GlyphCluster cluster : clusters) {
            count += cluster.glyphs.length;
        }
        int[] ids = new int[count];
        int i = 0;
        for (GlyphCluster cluster : clusters) {
            for (GlyphEntry glyph : cluster.glyphs) {
                ids[i++] = glyph.glyphId;
            }
        }
        return ids;
    }
}
