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

    /** The Windows charsets with a code page, and each one's code page. */
    private static final int[] CHARSETS = {0, 238, 204, 161, 162, 177, 178, 186, 163, 222, 128, 134, 129, 136};
    private static final int[] CODE_PAGES = {1252, 1250, 1251, 1253, 1254, 1255, 1256, 1257, 1258, 874, 932, 936, 949, 950};

    /** Whether the code page of the Windows charset asked for holds c (FallbackFonts); a charset with no code page here (symbol, OEM, Mac) rules nothing out. */
    public boolean covers(char c) {
        for (int i = 0; i < CHARSETS.length; i++) {
            if (CHARSETS[i] == this.charset && java.nio.charset.Charset.isSupported("Cp" + CODE_PAGES[i])) {
                return java.nio.charset.Charset.forName("Cp" + CODE_PAGES[i]).newEncoder().canEncode(c);
            }
        }
        return true;
    }

    public boolean isBold() {
        return this.bold;
    }

    public boolean isItalic() {
        return this.italic;
    }
}
