package app.layout;

/**
 * The exporter variant paired with a font.
 */
public class DocumentExporter {
    /** The cell attributes a builder's cell format reads and writes (DocumentBuilder.getCellFormat). */
    public ContainerAccess source;

    public DocumentExporter(ContainerAccess source) {
        this.source = source;
    }
}
