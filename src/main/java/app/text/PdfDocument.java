package app.text;

/**
 * A PDF document being written: the settings it is exported with, and the graphics state in force,
 * a GraphicsParams held in current.value.
 */
public class PdfDocument {
    public PdfExportSettings job;
    public ObjectHolder current;

    public PdfDocument(PdfExportSettings job) {
        this.job = job;
        this.current = new ObjectHolder(0);
        this.current.value = new GraphicsParams();
    }
}
