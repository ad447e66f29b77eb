package app.text;

/**
 * Turns text into the glyph ids of a font, one glyph for each code point, by the font's character
 * map; code points the map lacks get glyph 0.
 */
public final class TextShaper {
    public final FontContext font;
    public final boolean kerning;
    public final boolean ligatures;
    public final boolean vertical;
    public int[] glyphIds = new int[0];

    public TextShaper(FontContext font, boolean kerning, boolean ligatures, boolean vertical) {
        this.font = font;
        this.kerning = kerning;
        this.ligatures = ligatures;
        this.vertical = vertical;
    }

    public void setText(String text) {
        int[] codePoints = text.codePoints().toArray();
        int[] ids = new int[codePoints.length];
        for (int i = 0; i < codePoints.length; i++) {
            int id = this.font.cmap == null ? RenderHint.MISSING : this.font.cmap.lookup(codePoints[i]);
            ids[i] = RenderHint.isWide(id) ? 0 : id;
        }
        this.glyphIds = ids;
    }
}
