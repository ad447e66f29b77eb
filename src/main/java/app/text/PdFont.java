package app.text;

/**
 * The Unicode characters of the Wingdings and Webdings fonts (SymbolMap's tables), in rows of 64
 * codes, put on the glyphs such a font holds at its private-use codes U+F020 to U+F0FF.
 */
public final class PdFont {
    public static final int[] wingdingsSet1 = row(SymbolMap.WINGDINGS, 3);
    public static final int[] wingdingsSet2 = row(SymbolMap.WINGDINGS, 0);
    public static final int[] wingdingsSet3 = row(SymbolMap.WINGDINGS, 1);
    public static final int[] wingdingsSet4 = row(SymbolMap.WINGDINGS, 2);
    public static final int[] webdingsSet1 = row(SymbolMap.WEBDINGS, 3);
    public static final int[] webdingsSet2 = row(SymbolMap.WEBDINGS, 0);
    public static final int[] webdingsSet3 = row(SymbolMap.WEBDINGS, 1);
    public static final int[] webdingsSet4 = row(SymbolMap.WEBDINGS, 2);
    /** Further codes to place at the font's own base; the code names none. */
    public static final int[] extraCodes = new int[0];

    private PdFont() {
    }

    // The characters of codes row * 64 to row * 64 + 63, 0 where there is none.
    private static int[] row(SymbolMap map, int row) {
        int[] codes = new int[64];
        for (int i = 0; i < 64; i++) {
            int code = row * 64 + i;
            codes[i] = code < 0x20 ? 0 : map.codes[code - 0x20];
        }
        return codes;
    }

    /**
     * Puts the glyph of each code of the row (codes[i] is the character of code row * 64 + i)
     * under its Unicode character and under base + code, the font's own private-use place.
     */
    public static void mapRange(GlyphMap table, int base, int[] codes, int row) {
        for (int i = 0; i < codes.length; i++) {
            int code = row * 64 + i;
            GlyphEntry glyph = table.find(0xF000 + code);
            if (glyph == null) {
                continue;
            }
            table.map(base + code, glyph.glyphIndex);
            if (codes[i] != 0) {
                table.map(codes[i], glyph.glyphIndex);
            }
        }
    }

    /** Puts the glyph of each of the codes under base + code. */
    public static void mapExtra(GlyphMap table, int base, int[] codes) {
        for (int code : codes) {
            GlyphEntry glyph = table.find(0xF000 + code);
            if (glyph != null) {
                table.map(base + code, glyph.glyphIndex);
            }
        }
    }
}
