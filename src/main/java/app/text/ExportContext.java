package app.text;

/**
 * An export under way, with the options it was started with.
 */
public class ExportContext {
    public ExportOptions options;

    public ExportContext(ExportOptions options) {
        this.options = options;
    }
}
