package app.layout;

/**
 * The list numbering of a document, made once per document on first use.
 */
public class NumberingModel {
    public final CompositeNode document;

    public NumberingModel(CompositeNode document) {
        this.document = document;
    }
}
