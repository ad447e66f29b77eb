package app.text;

/**
 * Puts a glyph of a multi-byte coded font under the Unicode character its code stands for.
 */
public final class SymbolMapper {
    private SymbolMapper() {
    }

    /**
     * Maps the character the code bytes decode to in range's character set to the glyph; without
     * a character set the code itself (one or two bytes, high first) is the key.
     */
    public static void map(byte[] code, int glyph, Registry<Integer> map, SymbolRange range) {
        if (glyph == 0) {
            return;
        }
        int ch;
        if (range == null) {
            ch = code.length == 1 ? code[0] & 0xFF : ((code[0] & 0xFF) << 8) | (code[1] & 0xFF);
        } else {
            String text = new String(code, range.charset);
            if (text.length() != 1 || text.charAt(0) == '\uFFFD') {
                return;
            }
            ch = text.charAt(0);
        }
        map.put(ch, glyph & 0xFFFF);
    }
}
