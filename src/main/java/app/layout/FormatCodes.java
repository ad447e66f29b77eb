package app.layout;

import java.util.HashMap;

/**
 * The general formatting switches (\* name) of a field's code, coded by their place in the table of
 * ECMA-376 part 1, 17.16.4.3 (0: none); Registry reads 15 DBCHAR, 20 DollarText, 41 SBCHAR,
 * 49-52 the case switches, 53 CHARFORMAT and 54 MERGEFORMAT.
 */
public final class FormatCodes {
    public static final String[] TABLE = {null, "AIUEO", "ALPHABETIC", "alphabetic", "Arabic", "ARABICABJAD",
        "ARABICALPHA", "ArabicDash", "BAHTTEXT", "CardText", "CHINESENUM1", "CHINESENUM2", "CHINESENUM3", "CHOSUNG",
        "CIRCLENUM", "DBCHAR", "DBNUM1", "DBNUM2", "DBNUM3", "DBNUM4", "DollarText", "GANADA", "GB1", "GB2", "GB3",
        "GB4", "HEBREW1", "HEBREW2", "Hex", "HINDIARABIC", "HINDICARDTEXT", "HINDILETTER1", "HINDILETTER2", "IROHA",
        "KANJINUM1", "KANJINUM2", "KANJINUM3", "Ordinal", "OrdText", "Roman", "roman", "SBCHAR", "THAIARABIC",
        "THAICARDTEXT", "THAILETTER", "VIETCARDTEXT", "ZODIAC1", "ZODIAC2", "ZODIAC3", "Caps", "FirstCap", "Lower",
        "Upper", "CHARFORMAT", "MERGEFORMAT"};

    /** The number formats (codes 1 to 48) by code. */
    public static final HashMap<Integer, String> NAMES = new HashMap<>();

    static {
        for (int i = 1; i < 49; i++) {
            NAMES.put(i, TABLE[i]);
        }
    }

    /** The code of a switch's argument: an exact match first (Roman and roman differ), else one without case; 0 for none. */
    public static int codeOf(String name) {
        for (int i = 1; i < TABLE.length; i++) {
            if (TABLE[i].equals(name)) {
                return i;
            }
        }
        for (int i = 1; i < TABLE.length; i++) {
            if (TABLE[i].equalsIgnoreCase(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The list number style (the numbering format codes of MS-DOC: 0 decimal, 1 upper roman, 2 lower
     * roman, 3 upper letter, 4 lower letter, 5 ordinal, 6 cardinal text, 7 ordinal text, 8 hex,
     * 12 aiueo, 13 iroha, 18 enclosed circle, 24 ganada, 25 chosung) a number format writes in;
     * decimal for the others.
     */
    public static int toStyle(int code) {
        switch (code) {
            case 1: return 12;
            case 2: return 3;
            case 3: return 4;
            case 9: return 6;
            case 13: return 25;
            case 14: return 18;
            case 21: return 24;
            case 28: return 8;
            case 33: return 13;
            case 37: return 5;
            case 38: return 7;
            case 39: return 1;
            case 40: return 2;
            default: return 0;
        }
    }
}
