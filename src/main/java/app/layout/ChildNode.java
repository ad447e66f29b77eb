package app.layout;

/**
 * A node of an HTML tree: an element or a piece of text, with the element that holds it.
 */
public abstract class ChildNode {
    public ElementNode parent;
    /** The table cell format of a node that stands for a cell; null for other nodes. */
    public CellFormat format;

    /** Writes this node, and anything under it, through the visitor. */
    public abstract void emit(NodeVisitor visitor);

    public void accept(NodeVisitor visitor) {
        emit(visitor);
    }

    public void visit(NodeVisitor visitor) {
        emit(visitor);
    }
}
