package app.text;

/**
 * What the pages of a PDF document share: the fonts, kept in one catalogue so that a font used
 * on several pages is written once.
 */
public class DocumentResources {
    public final FontCatalog fontCatalog;

    public DocumentResources(PdfDocument document) {
        this.fontCatalog = new FontCatalog(document);
    }
}
