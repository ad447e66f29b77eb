package app.layout;

/**
 * Break rules of item codes (see BreakCodes for how a code is laid out).
 */
public final class FontUtils {
    private FontUtils() {
    }

    /** A space or soft break (codes 0x2a00 to 0x2aff, e.g. 10754). */
    public static boolean isSoftBreak(int code) {
        return (code & 0xff00) == 0x2a00;
    }

    /** A code that ends a block: the paragraph end. */
    public static boolean isBlockEnd(int code) {
        return code == BreakCodes.PARAGRAPH_END;
    }

    /** Word characters (category 1) bind to the item after them rather than opening a span. */
    public static boolean bindsToNext(int code) {
        return BreakCodes.category(code) == 1;
    }
}
