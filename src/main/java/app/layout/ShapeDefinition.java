package app.layout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A shape type's definition as its template XML gives it: an element with its name, its
 * attributes in the order written and its child elements.
 */
public final class ShapeDefinition {
    public final String name;
    public final LinkedHashMap<String, String> attributes;
    public final ArrayList<ShapeDefinition> children = new ArrayList<>();

    public ShapeDefinition(String name, LinkedHashMap<String, String> attributes) {
        this.name = name;
        this.attributes = attributes;
    }
}
