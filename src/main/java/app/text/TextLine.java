package app.text;

import app.layout.GlyphCluster;

/**
 * One line of shaped text: its clusters in one font, with the baseline offset from the line
 * before.
 */
public final class TextLine {
    public final TextFont font;
    public final GlyphCluster[] clusters;
    public final float baselineOffset;

    public TextLine(TextFont font, GlyphCluster[] clusters, float baselineOffset) {
        this.font = font;
        this.clusters = clusters;
        this.baselineOffset = baselineOffset;
    }

    /** The advance of the whole line at the font size. */
    public float advance() {
        float advance = 0;
        for (GlyphCluster cluster : this.clusters) {
            advance += cluster.advance(this.font.context.scale, this.font.size);
        }
        return advance;
    }
}
