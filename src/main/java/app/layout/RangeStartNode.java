package app.layout;

/**
 * Marks where a named range of a document starts.
 */
public class RangeStartNode extends Node2 {
    public String name;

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
