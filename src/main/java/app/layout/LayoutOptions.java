package app.layout;

/**
 * Layout options of a context; while they are enabled, frames that are not active take no room
 * and boxes keep their minimum size unless the specified one is 16.
 */
public class LayoutOptions extends DocumentSource {
    public boolean enabled;
    // The name serves the load options of an MHTML load too (StreamDocumentLoader).
    public DocumentSource loadSettings = this;
    /** The load's limit, handed to its load context; 0 for none. */
    public int limit;

    public LayoutOptions() {
    }

    public LayoutOptions(DocumentSource source) {
        super(source);
    }

    public ImportSettings toSettings() {
        return new ImportSettings(this);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
