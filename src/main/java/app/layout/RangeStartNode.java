package app.layout;

/**
 * Marks where a named range of a document starts.
 */
public class RangeStartNode extends Node2 implements app.text.Named {
    public String name;

    public String getName() {
        return name;
    }

    public RangeStartNode(ContextSettings document, String name) {
        super(document);
        this.name = name;
    }

    @Override
    public int getNodeType() {
        // Node type 9: a range start.
        return 9;
    }
}
