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
}
