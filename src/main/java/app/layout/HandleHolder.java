/*
 * Writer that always reports itself non-empty and writes a comment by setting the node's text to
 * text created from its stored element run.
 */
package app.layout;

public final class HandleHolder extends DocumentWriterBase {

    public HandleHolder(ElementRun handle) {
        super(0);
        this.handle = handle;
    }

    public ElementRun handle;

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final void writeComment(ShapeNode node) {
        node.text = ObjectFactory.createText(this.handle);
    }
}
