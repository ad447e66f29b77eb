package app.text;

/**
 * The SVG writer of one graphic inside another export: the stream it writes to, its settings,
 * the export it belongs to (which names its resources) and its state.
 */
public final class DocumentExporter {
    public final ByteStream stream;
    public final ExporterFilter options;
    public final SvgContext owner;
    public final ExportState state;

    public DocumentExporter(ByteStream stream, ExporterFilter options, SvgContext owner, ExportState state) {
        this.stream = stream;
        this.options = options;
        this.owner = owner;
        this.state = state;
    }

    // The writer of the graphic's markup, from begin on.
    private SvgRenderer canvas;

    /** Starts the graphic; the page drawn onto canvas() makes its content. */
    public void begin() {
        this.canvas = new SvgRenderer(this.owner);
    }

    /** What the graphic's page is drawn onto. */
    public PageVisitor canvas() {
        return this.canvas;
    }

    /**
     * Puts the drawn graphic into the stream, after the XML declaration when the settings ask for
     * a header of its own.
     */
    public void end() {
        if (this.options.writeHeader) {
            byte[] header = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            this.stream.writeBytes(header, 0, header.length);
        }
        this.canvas.output.writeTo(this.stream);
        this.stream.flush();
    }
}
