package app.text;

/**
 * Windows font charsets (the charset byte of a font): by the charset name a document gives, by
 * the code page of an encoding (CodePages.codePageNames the other way round), and by font name.
 */
public final class Charsets {
    private Charsets() {
    }

    /** The names byName holds; none are listed, so a name is looked up as an encoding instead. */
    public static final String[] names = {};

    public static final HorizontalMetrics byName = new HorizontalMetrics(0);

    public static final RenderHint byCodePage = new RenderHint();

    static {
        Registry<Integer> pages = CodePages.codePageNames;
        for (int i = 0; i < pages.count; i++) {
            byCodePage.put(pages.valueAt(i), pages.keyAt(i), false);
        }
    }

    /** The charset a font's name implies: 2 (symbol) for the symbol fonts, -1 for any other. */
    public static int forFontName(String name) {
        switch (name == null ? "" : name) {
            case "Symbol":
            case "Wingdings":
            case "Wingdings 2":
            case "Wingdings 3":
            case "Webdings":
                return 2;
            default:
                return -1;
        }
    }
}
