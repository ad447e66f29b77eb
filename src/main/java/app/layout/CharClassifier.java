package app.layout;

import app.text.RenderHint;

public final class CharClassifier {

    public static RenderHint table;

    static {
        table = new RenderHint();
        // Codes 0-9 map to themselves. 65, 105 and 107 map to 10, 11 and 12.
        table.put(0, 0, true);
        table.put(1, 1, true);
        table.put(2, 2, true);
        table.put(3, 3, true);
        table.put(4, 4, true);
        table.put(5, 5, true);
        table.put(6, 6, true);
        table.put(7, 7, true);
        table.put(8, 8, true);
        table.put(9, 9, true);
        table.put(65, 10, true);
        table.put(105, 11, true);
        table.put(107, 12, true);
    }

    public static boolean isMiddleDot(TokenInfo t) {
        return t.ch == 65 || t.ch == 105;
    }

    public static boolean isSingleDigit(int kind) {
        // True for 1..9. Zero is excluded.
        return kind > 0 && kind <= 9;
    }

    public static boolean isClassified(int code) {
        return table.contains(code);
    }

    public static int getWidthClass(int code) {
        int result = table.lookup(code);
        // Any result the hint marks as wide is reported as 12287.
        if (RenderHint.isWide(result))
            return 12287;
        return result;
    }

    /**
     * The font class of a character, as StyleProperties.getFontName picks a font slot by it: 1 for
     * ASCII, 0 for the rest of Latin-1 (its font follows the run's font hint), 2 for anything else.
     */
    public static int classify(char ch) {
        return ch < 0x80 ? 1 : ch < 0x100 ? 0 : 2;
    }
}
