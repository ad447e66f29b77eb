package app.layout;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;

/**
 * Builds shape definitions from the elements ShapeParser reads.
 */
public class ShapeVisitor {
    /** The definition of the outermost element read; null until one is started. */
    public ShapeDefinition result;
    private final ShapeDefinition parent;
    private final ArrayDeque<ShapeDefinition> open = new ArrayDeque<>();

    /**
     * Elements read are added as children of parent; with a null parent, the first element read
     * becomes the result.
     */
    public ShapeVisitor(ShapeDefinition parent) {
        this.parent = parent;
    }

    public void startElement(String name, LinkedHashMap<String, String> attributes) {
        ShapeDefinition definition = new ShapeDefinition(name, attributes);
        ShapeDefinition owner = this.open.isEmpty() ? this.parent : this.open.peek();
        if (owner != null) {
            owner.children.add(definition);
        }
        if (this.result == null) {
            this.result = definition;
        }
        this.open.push(definition);
    }

    public void endElement(String name) {
        this.open.pop();
    }
}
