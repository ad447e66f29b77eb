package app.layout;

/**
 * The fonts of a document, as its runs name them: by face name, or by theme font id through the
 * document's theme.
 */
public class FontTable extends FontSource {
    public final ContextSettings document;

    public FontTable(ContextSettings document) {
        super(document.fontFactory);
        this.document = document;
    }

    /** The fonts the document describes (name, PANOSE, signature), as its font table lists them. */
    public final java.util.ArrayList<StyleInfo> fonts = new java.util.ArrayList<>();

    /** The entry of the font named name, in any case; null when the table has none. */
    public StyleInfo find(String name) {
        for (StyleInfo font : this.fonts) {
            if (app.text.SimilarityMatcher.sameName(font.name, name)) {
                return font;
            }
        }
        return null;
    }

    /** The face name of a theme font id; null when the document has no theme. */
    public String getThemeFontName(int id) {
        FontScheme scheme = this.document.getFontScheme();
        return scheme == null ? null : scheme.getFontName(id);
    }
}
