package app.layout;

import app.text.TableTagSet;

/**
 * WordprocessingML names of note types and note number formats.
 */
public final class NoteFormats {
    /** Footnote types by code: 0 normal, 1 separator, 2 continuation separator, 3 continuation notice. */
    public static final TableTagSet FOOTNOTE_TYPES = new TableTagSet("normal", "separator", "continuationSeparator",
            "continuationNotice");
    /** Endnote types, coded as the footnote types. */
    public static final TableTagSet ENDNOTE_TYPES = new TableTagSet("normal", "separator", "continuationSeparator",
            "continuationNotice");

    private static final TableTagSet NUMBER_FORMATS = new TableTagSet("decimal", "upperRoman", "lowerRoman",
            "upperLetter", "lowerLetter", "ordinal", "cardinalText", "ordinalText", "hex", "chicago",
            "ideographDigital", "japaneseCounting", "aiueo", "iroha", "decimalFullWidth", "decimalHalfWidth",
            "japaneseLegal", "japaneseDigitalTenThousand", "decimalEnclosedCircle", "decimalFullWidth2",
            "aiueoFullWidth", "irohaFullWidth", "decimalZero", "bullet");

    private NoteFormats() {
    }

    /**
     * The name of a number format code: 0 decimal, 1 upperRoman, 2 lowerRoman, 3 upperLetter,
     * 4 lowerLetter and so on to 23 bullet; 255 is none. Any other code gives "", which is not
     * written.
     */
    public static String numberFormat(int code) {
        if (code == 255) {
            return "none";
        }
        return NUMBER_FORMATS.getName(code, "");
    }
}
