package app.text;

/**
 * The state of an export with what it writes: mode 0 writes SVG (the exporter is an SvgDocument),
 * any other mode HTML (an HtmlPageExporter). The context is the export itself.
 */
public class SvgFormat extends SvgState {
    public int mode;
    public SvgContext exporter;
    public SvgContext context;

    public SvgFormat(int mode, SvgContext exporter) {
        this.mode = mode;
        this.exporter = exporter;
        this.context = exporter;
    }

    /** The document's markup writer. */
    public DmlWriter writer() {
        return this.exporter.writer;
    }
}
