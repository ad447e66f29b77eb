package app.layout;

/**
 * A tracked change of one node: its type (0 an insertion, 1 a deletion; 2, 3 and 4 structural
 * changes that carry no content of their own), who made it and when, and whether it is shown.
 */
public class Revision {
    public final int type;
    public final RevisionInfo info;
    public boolean visible = true;
    private final Node2 node;

    public Revision(Node2 node, int type, RevisionInfo info) {
        this.node = node;
        this.type = type;
        this.info = info;
    }

    /** The node the change was made to. */
    public Node2 getNode() {
        return this.node;
    }
}
