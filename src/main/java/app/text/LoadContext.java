package app.text;

import app.layout.DocumentSource;

/** The state of one document load: the load options, the document's load info and the load's limit. */
public class LoadContext {
    public final DocumentSource settings;
    public final Object info;
    public int limit;

    public LoadContext(DocumentSource settings, Object info) {
        this.settings = settings;
        this.info = info;
    }
}
