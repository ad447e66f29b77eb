package app.text;

import java.util.BitSet;

/**
 * The characters a simple font can show: those of the single-byte codes the standard fonts are
 * written with (Windows code page 1252).
 */
public final class CodePointRanges {
    public static final BitSet DEFAULT_SET = standardSet();

    private CodePointRanges() {
    }

    private static BitSet standardSet() {
        BitSet set = new BitSet(65536);
        for (int code = 0; code < 256; code++) {
            int ch = StandardFonts.codes.lookup(code);
            if (!RenderHint.isWide(ch)) {
                set.set(ch);
            }
        }
        return set;
    }

    /** True when the code point is in the default set. */
    public static boolean contains(Integer codePoint) {
        return codePoint >= 0 && DEFAULT_SET.get(codePoint);
    }
}
