// Stand-in for the document-range lookup (where a range of a document starts or ends, as ChartXmlWriter.findReference resolves it, a subsystem none of its users shows): a leaf a range's edge can stand on, with the nodes around it; none is made.
package app.layout;

public abstract class LabelNode extends Node2 {
    public Node2 anchor;
    public Node2 parent;

    public abstract Node2 getNextBlock();

    public abstract Node2 getPreviousBlock();

    public abstract boolean hasInlineContent();

    public abstract String getLabelText();
}
