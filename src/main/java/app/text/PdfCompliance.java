package app.text;

/**
 * The standard a PDF file is written to. PDF/A-1 forbids transparency; plain PDF allows it.
 */
public final class PdfCompliance {
    public final boolean pdfA1;

    public PdfCompliance(boolean pdfA1) {
        this.pdfA1 = pdfA1;
    }

    public boolean allowsTransparency() {
        return !this.pdfA1;
    }
}
