package app.text;

/**
 * A font that a PDF font dictionary is written from: its file, its encoding and the widths of its
 * character codes. The widths come from the glyphs of the font, in thousandths of the em.
 */
public abstract class FontSource {
    public FontContext font;

    public FontSource(FontContext font) {
        this.font = font;
    }

    public abstract void writeFontFile(int number, int[] body);

    public abstract void writeEncoding(PdfWriter doc);

    public abstract void writeWidths(PdfWriter doc);

    public abstract boolean isCharUsed(int code);

    public abstract void setRange(int firstChar, int lastChar);

    public abstract boolean isEnabledZ();

    /**
     * Both bounds are inclusive, and every value is followed by a space. For example, two codes
     * with widths 250 and 500 give "[250 500 ]". first > second gives "[]".
     */
    public String formatRange(int first, int second) {
        StringBuilder b = new StringBuilder();
        b.append("[");
        for (int i = first; i <= second; i++) {
            b.append(toPercent(getKeyValue(i)));
            b.append(" ");
        }
        b.append("]");
        return b.toString();
    }

    /** Scales to thousandths of the font scale. Example: 500 with scale 2000 gives 250. */
    public int toPercent(int value) {
        return ListUtil.roundHalfToEven(value * 1000.0d / this.font.scale);
    }

    /**
     * The width of a single-byte code. Only the low 8 bits are used, so 321 and 65 read the same
     * code. A code with no character, or a character the font has no glyph for, gives width 0.
     */
    public int getKeyValue(int code) {
        int ch = StandardFonts.codes.lookup(code & 255);
        if (RenderHint.isWide(ch) || !isValidKey(ch)) {
            return 0;
        }
        return this.font.glyphs.get(ch).width;
    }

    /** True when the font has a glyph for the character. */
    public boolean isValidKey(int ch) {
        return this.font.glyphs != null && this.font.glyphs.indexOfKey(ch) >= 0;
    }
}
