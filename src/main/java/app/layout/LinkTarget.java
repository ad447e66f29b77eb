package app.layout;

/**
 * The target of a link, visited on entry and exit (FlaggedNode.visitBlockG/H).
 */
public class LinkTarget implements NodeTransform {
    /** As a step of the copy of a table-of-contents entry (TocField): the node the entry links to. */
    public Node2 target;
    public boolean inclusive;

    public LinkTarget(Node2 target, boolean inclusive) {
        this.target = target;
        this.inclusive = inclusive;
    }

    /** Hands each copied node on as it is: the copy pipeline it would mark links in is a stand-in (stubs/PropChain). */
    @Override
    public Node2 evaluate(Node2 node, Node2 current, boolean deep, Options options) {
        return current;
    }
}
