package app.layout;

/**
 * The shared service for fonts, using the page service.
 */
public class FontService {
    public PageService pageService;

    public FontService(PageService pageService) {
        this.pageService = pageService;
    }

    /** Reads a paragraph where the WordML table reader meets one (TableReader2); the importer core reads it. */
    public void read(WordMlReader reader, Object context) {
        reader.readParagraph(context);
    }
}
