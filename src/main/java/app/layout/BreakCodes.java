package app.layout;

/**
 * Item codes of a line. A code holds its group in bits 13 to 15, its category in bits 10 to 12
 * (mask 0x1c00) and an index below. Category 1 holds word characters, 2 spaces, 3 group ends,
 * 4 breaks after the item and 5 breaks and fields; hard breaks are the codes of 0x5400 to 0x54ff
 * (21514 a line break, 21577 a paragraph end).
 */
public final class BreakCodes {
    public static final int LINE_BREAK = 21514;
    public static final int PARAGRAPH_END = 21577;

    private BreakCodes() {
    }

    public static int category(int code) {
        return (code & 0x1c00) >> 10;
    }

    public static boolean isHardBreak(int code) {
        return (code & 0xff00) == 0x5400;
    }
}
