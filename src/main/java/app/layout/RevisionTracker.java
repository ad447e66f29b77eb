package app.layout;

/**
 * The tracked revisions of a document, made once per document on first use.
 */
public class RevisionTracker {
    public final CompositeNode document;

    public RevisionTracker(CompositeNode document) {
        this.document = document;
    }
}
