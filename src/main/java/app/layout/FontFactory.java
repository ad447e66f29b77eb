package app.layout;

public interface FontFactory {
    FontHandle createFont(String familyName, int fontSize);

    /**
     * Like createFont, but the font data is supplied as raw bytes.
     */
    FontHandle createFontFromBytes(String familyName,
                                   byte[] fontData,
                                   int fontSize);
}
