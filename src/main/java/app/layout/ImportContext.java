package app.layout;

import app.text.LoadContext;

/** What an import reads with: its settings, the format it reads and the load's context. */
public class ImportContext {
    public final ImportSettings settings;
    public final int format;
    public final LoadContext context;

    public ImportContext(ImportSettings settings, int format, LoadContext context) {
        this.settings = settings;
        this.format = format;
        this.context = context;
    }
}
