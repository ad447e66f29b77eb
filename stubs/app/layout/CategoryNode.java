// Stand-in for the document-range lookup (where a range of a document starts or ends, as ChartXmlWriter.findReference resolves it, a subsystem none of its users shows): a mark at the start (kind 0) or end (kind 1) of a range, with the marks it pairs with; none is made.
package app.layout;

public abstract class CategoryNode extends Node2 {
    public Node2 startNode;
    public Node2 endNode;

    public abstract int getKindCode();
}
