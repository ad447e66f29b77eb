package app.layout;

/**
 * The custom properties of a document, each under its own name.
 */
public class CustomProperties extends PropertySet {
    // The document the properties belong to; null for a set not given one.
    public CompositeNode document;

    public CustomProperties() {
    }

    public CustomProperties(CompositeNode document) {
        this.document = document;
    }

    @Override
    public PropertySet newEmpty() {
        return new CustomProperties();
    }
}
