package app.layout;

import app.text.FontMetrics;

public interface FontFactory {
    FontHandle createFont(String familyName, int fontSize);

    /**
     * Like createFont, but the font data is supplied as raw bytes.
     */
    FontHandle createFontFromBytes(String familyName,
                                   byte[] fontData,
                                   int fontSize);

    /**
     * The font of the family at a size in points, with style bits 1 bold, 2 italic, 4 underline
     * and 8 strikeout.
     */
    FontMetrics createFont(String familyName, float size, int style);
}
