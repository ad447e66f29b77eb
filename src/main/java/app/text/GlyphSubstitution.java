package app.text;

/**
 * Flags for the glyph substitution rules applied when text is shaped.
 */
public final class GlyphSubstitution {
    // No rule beyond the font's own character map.
    public static final int DEFAULT_FLAGS = 0;

    private GlyphSubstitution() {
    }
}
