package app.layout;

/**
 * Base of the writers that fill in a shape node: writeComment sets the node's parts, and isEmpty
 * tells whether the writer has anything to give it.
 */
public abstract class CommentWriterBase {
    /** The kind of writer, given by each subclass. */
    public final int kind;

    public CommentWriterBase(int kind) {
        this.kind = kind;
    }

    /** True when the writer has nothing to write into a node. */
    public abstract boolean isEmpty();

    /** Writes this writer's parts into node. */
    public abstract void writeComment(ShapeNode node);
}
