package app.text;

/**
 * Settings of a PDF export: the standard the file must conform to, and the logger that is told
 * what had to be changed for it.
 */
public class PdfExportSettings {
    public PdfCompliance compliance = new PdfCompliance(false);
    public Logger logger = NullLogger.INSTANCE;

    public Logger getLogger() {
        return this.logger;
    }
}
