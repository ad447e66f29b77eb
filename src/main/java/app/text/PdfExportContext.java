package app.text;

/**
 * A PDF export under way, with the settings it was started with.
 */
public class PdfExportContext {
    public PdfExportSettings settings;

    public PdfExportContext(PdfExportSettings settings) {
        this.settings = settings;
    }
}
