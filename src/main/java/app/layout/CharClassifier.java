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
     * The direction class of a character, as DocumentBuilder.appendText splits a run where the
     * direction changes: 0 strong left to right, 1 right to left, 2 right to left Arabic, 3 any
     * other (weak or neutral).
     */
    public static int classify(char ch) {
        switch (Character.getDirectionality(ch)) {
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                return 0;
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                return 1;
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                return 2;
            default:
                return 3;
        }
    }
}
