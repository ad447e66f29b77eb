package app.layout;

import app.text.RelsPart;

/**
 * Makes the contexts that documents are read in.
 */
public final class DocumentFactory {
    /**
     * A context for reading the part as the main part of a new document, with a reader standing on
     * the part's root element.
     */
    public static DocumentContext create(RelsPart part) {
        return new DocumentContext(new Document2(), new XmlReader(part.stream, null, 0));
    }
}
