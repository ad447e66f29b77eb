package app.text;

/**
 * A PDF document being written: the settings it is exported with, and the graphics state in force,
 * a GraphicsParams held in current.value. Metafile records for its headers and sections go to
 * stream through recordWriter.
 */
public class PdfDocument {
    public PdfExportSettings job;
    public ObjectHolder current;
    public DataStream stream = new DataStream();
    public TransformRecordWriter recordWriter = new TransformRecordWriter(new Writer(this.stream));
    public DocumentResources resources = new DocumentResources(this);

    public PdfDocument(PdfExportSettings job) {
        this.job = job;
        this.current = new ObjectHolder(0);
        this.current.value = new GraphicsParams();
    }
}
