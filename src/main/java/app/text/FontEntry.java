package app.text;

/**
 * A font as a page writer selects it: the name it is selected by (id) and its full name.
 */
public class FontEntry {
    public String id;
    public String name;
    /** The font's character map: the characters it has glyphs for. */
    public RenderHint glyphs;

    public FontEntry(FontContext font) {
        this.id = font.name;
        this.name = font.getFullName();
        this.glyphs = font.cmap;
    }
}
