package app.text;

/**
 * The fonts of a PDF document. fonts holds each font object under a key made of the font's name,
 * style and kind; fontData holds the embedded font programs by full font name, shared by the
 * font objects made from one font.
 */
public class FontCatalog {
    /** The families whose fonts PDF readers have, so they can be left out of the file. */
    public static final String[] STANDARD_FAMILIES = {
        "Courier", "Courier New", "Helvetica", "Arial", "Times", "Times New Roman", "Symbol", "ZapfDingbats"
    };

    public final PdfDocument environment;
    public final SortedList<FontInstance> fonts = new SortedList<>(true);
    public final SortedList<CachedFont> fontData = new SortedList<>(true);

    public FontCatalog(PdfDocument environment) {
        this.environment = environment;
    }
}
