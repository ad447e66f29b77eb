package app.layout;

/** The settings an import runs with, made from its load options (LayoutOptions.toSettings). */
public class ImportSettings {
    public final DocumentSource options;

    public ImportSettings(DocumentSource options) {
        this.options = options;
    }
}
