package app.layout;

/**
 * The custom properties of a document, each under its own name.
 */
public class CustomProperties extends PropertySet {
    @Override
    public PropertySet newEmpty() {
        return new CustomProperties();
    }
}
