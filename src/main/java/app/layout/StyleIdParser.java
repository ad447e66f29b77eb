package app.layout;

/**
 * The built-in style identifiers of style names, as an -aw-style-name declaration gives them;
 * only the ones the HTML import asks for (Normal 0, headings 1 to 9, and the character styles
 * Hyperlink 85, Strong 87 and Emphasis 88 of the binary format's sti list).
 */
public final class StyleIdParser {
    public static final String[] NAMES = {"Normal", "heading 1", "heading 2", "heading 3", "heading 4",
            "heading 5", "heading 6", "heading 7", "heading 8", "heading 9", "Hyperlink", "Strong", "Emphasis"};
    public static final int[] IDS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 85, 87, 88};

    /** The identifier of the named style, spaces and case ignored; 12287 (none) for any other name. */
    public static int parseId(ValueSpec value) {
        StringBuilder text = new StringBuilder();
        value.get().appendTo(text);
        String name = text.toString().replace(" ", "");
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].replace(" ", "").equalsIgnoreCase(name)) {
                return IDS[i];
            }
        }
        return 12287;
    }

    /** The name of the built-in style of the identifier; null for one not listed. */
    public static String nameOf(int identifier) {
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i] == identifier) {
                return NAMES[i];
            }
        }
        return null;
    }
}
