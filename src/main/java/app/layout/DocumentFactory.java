package app.layout;

import app.text.ByteStream;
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

    /** The reader that loads the stream, in the format given, into the document. */
    public static ElementWriter createReader(ByteStream stream, DocumentSource source, int format, DetectedFormat detected, CompositeNode document) {
        return new ElementWriter(stream, format, document);
    }
}
