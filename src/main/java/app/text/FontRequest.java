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
    /** The pitch asked for: 0 any, 1 fixed, 2 variable. */
    public int pitch;

    public FontRequest() {
    }

    /** The request for a font a document describes (StyleInfo.toSettings). */
    public FontRequest(Panose panose, UnicodeRanges unicodeRanges, CodePageRange codePages, int genericFamily, int pitch, int charset, int weight) {
        this.panose = panose;
        this.unicodeRanges = unicodeRanges;
        this.codePages = codePages;
        this.genericFamily = genericFamily;
        this.pitch = pitch;
        this.charset = charset;
        this.weight = weight;
    }

    public boolean isBold() {
        return this.bold;
    }

    public boolean isItalic() {
        return this.italic;
    }
}
