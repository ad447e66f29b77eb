package app.text;

/**
 * How a font is written to a PDF file: fontType 0 a CID font, 1 a simple font, 2 a standard symbol
 * font; embedded tells whether the font program goes into the file.
 */
public class FontKind {
    public final int fontType;
    public final boolean embedded;

    public FontKind(int fontType, boolean embedded) {
        this.fontType = fontType;
        this.embedded = embedded;
    }
}
