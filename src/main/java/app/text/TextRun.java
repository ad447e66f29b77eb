package app.text;

/**
 * A run of drawn text, with the brushes its glyphs are filled and outlined with.
 */
public class TextRun implements Drawable, app.core.Node {
    public Brush fillBrush;
    public Brush strokeBrush;
    public String text;
    // Where the run starts: x as float bits in the low 32 bits, y in the high 32 bits.
    public long origin;
    // Places the run's glyphs on the page.
    public PathRecord transform;

    public FontSpec font;
    // The colour the text is shown in, and altColor the colour its glyph outlines are drawn in;
    // a renderer that only fills text uses altColor when color is empty.
    public ColorValue color = ColorValue.EMPTY;
    public ColorValue altColor = ColorValue.EMPTY;
    // Extra space between characters, in points.
    public float letterSpacing;
    // Where the text links to; null for none.
    public String link;
    // The text runs right to left.
    public boolean rtl;
    // Not drawn.
    public boolean invisible;
    // The outline the text is clipped to; null for none.
    public ShapeFragment clip;

    @Override
    public ShapeFragment fragment() {
        return this.clip;
    }

    public float getLeft() {
        return Float.intBitsToFloat((int) this.origin);
    }

    // The top of the text: its ascent above the baseline.
    public float getTop() {
        return ListUtil.highFloat(this.origin) - this.font.getAscent();
    }

    // The advance of the text in points: each character's glyph width, or the font's default
    // advance for one it lacks, plus the letter spacing after each.
    public float getWidth() {
        FontContext face = this.font.face;
        double units = 0;
        for (int i = 0; i < this.text.length(); i++) {
            GlyphMetrics glyph = face.glyphs == null ? null : face.glyphs.get(this.text.charAt(i));
            units += glyph != null ? glyph.width : face.defaultAdvance;
        }
        return (float) (units / face.scale * this.font.size) + this.letterSpacing * this.text.length();
    }
}
