package app.layout;

import java.util.ArrayList;

/**
 * The attributes of an HTML element, in the order they were added.
 */
public class AttributeList extends ArrayList<AttributeBase> {
    public void visitAttributes(NodeVisitor visitor) {
        for (AttributeBase attribute : this) {
            attribute.writeTo(visitor);
        }
    }

    /** Removes every attribute of the name. */
    public void removeByName(String name) {
        removeIf(attribute -> name.equals(attribute.name));
    }
}
