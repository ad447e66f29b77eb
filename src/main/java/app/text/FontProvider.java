package app.text;

/**
 * Finds fonts by family name and style bits (1 bold, 2 italic).
 */
public interface FontProvider {
    /** Always gives a font, falling back as far as it must. */
    FontContext getFont(String familyName, int fontStyle);

    /** The font installed under the name, or null. */
    FontContext findLocalFont(String name, int fontStyle);

    /** A font of the given style made from fontContext. */
    FontContext synthesize(FontContext fontContext, int fontStyle, boolean simulate);
}
