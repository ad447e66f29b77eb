package app.text;

/**
 * Finds fonts by family name and style bits (1 bold, 2 italic).
 */
public interface FontProvider {
    /** Always gives a font, falling back as far as it must. */
    FontContext getFont(String familyName, int fontStyle);

    /** The font installed under the name, or null. */
    FontContext findLocalFont(String name, int fontStyle);

    /** The regular font installed under the name as a page writer selects it, or null. */
    default FontEntry find(String name) {
        return lookup(name, 0);
    }

    /** The installed font of that name and style as a page writer selects it, or null (FallbackFonts). */
    default FontEntry lookup(String name, int fontStyle) {
        FontContext font = findLocalFont(name, fontStyle);
        return font == null ? null : new FontEntry(font);
    }

    /** A font of the given style made from fontContext. */
    FontContext synthesize(FontContext fontContext, int fontStyle, boolean simulate);

    /** getMetrics, under the name TocField asks for a font to measure by. */
    default FontSpec getFont(String familyName, float size, int fontStyle) {
        return getMetrics(familyName, size, fontStyle);
    }

    /** The font of that name and style at size points, to measure by. */
    default FontSpec getMetrics(String familyName, float size, int fontStyle) {
        return new FontSpec(size, fontStyle, getFont(familyName, fontStyle));
    }
}
