package app.text;

/**
 * The description of a font asked for: its PANOSE classification, generic family, weight class,
 * Windows charset and the Unicode and code page ranges it should cover.
 */
public class FontRequest {
    public Panose panose;
    public int genericFamily;
    public int weight;
    public int charset;
    public CodePageRange codePages;
    public UnicodeRanges unicodeRanges;
    // The font the request is for, and the style asked of it.
    public FontContext descriptor;
    public boolean bold;
    public boolean italic;

    public boolean isBold() {
        return this.bold;
    }

    public boolean isItalic() {
        return this.italic;
    }
}
