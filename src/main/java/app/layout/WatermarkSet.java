package app.layout;

/**
 * The watermarks of a document, made once per document on first use.
 */
public class WatermarkSet {
    public final CompositeNode document;

    public WatermarkSet(CompositeNode document) {
        this.document = document;
    }
}
