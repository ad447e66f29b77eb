package app.layout;

/**
 * The document an index entry was read from, when a field refers the index to another document
 * (PathNode).
 */
public class EntrySource {
    public Document2 document;

    public EntrySource(Document2 document) {
        this.document = document;
    }
}
