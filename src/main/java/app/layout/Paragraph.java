package app.layout;

/**
 * A paragraph of a document (node type 8): its children are the runs and inline nodes of its
 * text, in order.
 */
public class Paragraph extends CompositeNode {
    public Paragraph(ContextSettings settings) {
        super(settings);
    }

    @Override
    public int getNodeType() {
        return 8;
    }
}
