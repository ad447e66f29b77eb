package app.layout;

/**
 * Marks where a named range of a document ends.
 */
public class RangeEndNode extends Node2 implements app.text.Named {
    public String name;

    public String getName() {
        return name;
    }

    public RangeEndNode(ContextSettings document, String name) {
        super(document);
        this.name = name;
    }

    @Override
    public int getNodeType() {
        // Node type 10: a range end.
        return 10;
    }
}
