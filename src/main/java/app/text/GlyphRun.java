package app.text;

import app.layout.GlyphCluster;

/**
 * Glyphs drawn in one font and colour from a position (packed as two floats), with the size they
 * take. clusters tie the glyphs to their characters; null when each character has one glyph.
 */
public final class GlyphRun {
    public final TextFont font;
    public final ColorValue color;
    public final ColorValue background;
    public final long position;
    public final int[] glyphIds;
    public final long size;
    // The bidirectional level of the run: even for left to right.
    public final int level;
    public final boolean vertical;
    public final GlyphCluster[] clusters;
    // The transform placing the run; null for none.
    public PathRecord transform;

    public GlyphRun(TextFont font, ColorValue color, ColorValue background, long position, int[] glyphIds,
            long size, int level, boolean vertical, GlyphCluster[] clusters) {
        this.font = font;
        this.color = color;
        this.background = background;
        this.position = position;
        this.glyphIds = glyphIds;
        this.size = size;
        this.level = level;
        this.vertical = vertical;
        this.clusters = clusters;
    }
}
