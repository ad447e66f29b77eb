package app.layout;

import java.util.ArrayList;

/**
 * The custom properties of a document, in the order they were added.
 */
public class CustomProps {
    public CompositeNode document;
    public final ArrayList<CustomProperty> items = new ArrayList<>();

    public CustomProps(CompositeNode document) {
        this.document = document;
    }

    /** A copy with copies of the properties, for the same document until it is given another. */
    public CustomProps copy() {
        CustomProps copy = new CustomProps(this.document);
        for (CustomProperty property : this.items) {
            copy.items.add(property.copy());
        }
        return copy;
    }
}
