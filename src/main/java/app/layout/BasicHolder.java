package app.layout;

import app.text.BaseDocumentWriter;

/**
 * The writer a Factory gives: it overrides none of the base's hooks.
 */
public final class BasicHolder extends BaseDocumentWriter {
    public BasicHolder() {
        super(0);
    }
}
