package app.text;

/**
 * The font used when no source has any font. It maps no code point, so every character is drawn
 * with the missing-glyph box.
 */
public final class LastResortFont {
    private LastResortFont() {
    }

    public static FontContext load() {
        return new FontContext("LastResort", 0, new RenderHint());
    }
}
