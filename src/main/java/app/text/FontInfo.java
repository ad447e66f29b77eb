package app.text;

/**
 * The offset table of a font file: its sfnt version (0x00010000 for TrueType outlines, 'OTTO'
 * for CFF outlines).
 */
public class FontInfo {
    public int version;
    /** The number of glyphs of the font. */
    public int numGlyphs;
}
