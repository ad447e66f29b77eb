package app.text;

/**
 * The metrics of one glyph in a glyph record: its advance, left side bearing and vertical offset.
 */
public class GlyphMetric {
    public short advance;
    public short lsb;
    public short yOffset;
}
