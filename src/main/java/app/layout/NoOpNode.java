/*
 * Comment writer that reports itself non-empty yet writes nothing for any shape.
 */
package app.layout;

public final class NoOpNode extends CommentWriterBase {

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final void writeComment(ShapeNode item) {
    }

    public NoOpNode() {
        super(0);
    }
}
