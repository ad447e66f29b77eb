package app.layout;

/**
 * The exporter variant paired with a font.
 */
public class DocumentExporter {
    /** The cell attributes a builder's cell format reads and writes (DocumentBuilder.getCellFormat). */
    public ContainerAccess target;

    public DocumentExporter(ContainerAccess target) {
        this.target = target;
    }
}
