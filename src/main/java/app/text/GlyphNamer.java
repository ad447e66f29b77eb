package app.text;

/**
 * Takes over naming resources and writing fonts from an SVG export, for callers that keep
 * several exports apart or write the fonts elsewhere.
 */
public interface GlyphNamer {
    /** A new name for a resource of the kind (see GlyphNames). */
    String name(int kind);

    /** Receives text written in the font, in place of the export recording it. */
    void writeFont(String text, FontContext font, boolean rtl);
}
