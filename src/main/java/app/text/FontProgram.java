package app.text;

/**
 * A font prepared for writing into a document: the font it draws on, how it is written and the
 * flag bits of its descriptor (32 marks a nonsymbolic font).
 */
public class FontProgram {
    public FontContext font;
    public boolean embedded;
    public boolean vertical;
    public int flags;

    public FontProgram(FontContext font, boolean embedded, boolean vertical) {
        this.font = font;
        this.embedded = embedded;
        this.vertical = vertical;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
