package app.text;

/**
 * Makes a styled font from a plain one.
 */
public class FontSynthesizer {
    /**
     * The provider's own face of the font's family in the wanted style when it has one. Otherwise,
     * with simulate set, a copy of the font carrying the style bits (1 bold, 2 italic) and named
     * after them, which is drawn emboldened or slanted; without it the font itself.
     */
    public FontContext synthesize(FontContext font, int fontStyle, boolean simulate, FontProvider provider) {
        if (font.style == fontStyle) {
            return font;
        }
        FontContext face = provider.findLocalFont(font.name, fontStyle);
        if (face != null && face.style == fontStyle) {
            return face;
        }
        if (!simulate) {
            return font;
        }
        String name = font.name;
        if ((fontStyle & 1) != 0) {
            name += " Bold";
        }
        if ((fontStyle & 2) != 0) {
            name += " Italic";
        }
        return new FontContext(name, fontStyle, font.cmap);
    }
}
