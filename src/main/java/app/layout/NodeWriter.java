package app.layout;

/**
 * Writes the nodes of a document as they are visited; kind tells the writers apart.
 */
public abstract class NodeWriter {
    public final int kind;

    public NodeWriter(int kind) {
        this.kind = kind;
    }

    public abstract void visitBookmarkStart(BookmarkStart start);

    public abstract void visitBookmarkEnd(BookmarkEnd end);

    /** Whether the visit goes on into the children of the node visited. */
    public abstract boolean acceptsChildren();
}
