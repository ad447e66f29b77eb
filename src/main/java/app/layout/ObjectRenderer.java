package app.layout;

/**
 * Puts copies of a part of the document in place of a field's result, as a field whose result is
 * document content (FieldSource.getScope) gets it.
 */
public class ObjectRenderer extends Executor {
    public ElementScope scope;

    public ObjectRenderer(FieldBase field, ElementScope scope) {
        super(field, "");
        this.scope = scope;
    }

    /** The leaves of the scope (its runs and other inline nodes) are copied in order. */
    @Override
    public void onApply() {
        clearResult();
        for (Node2 node : this.scope) {
            if (!node.isComposite()) {
                insertResult(node.cloneNode(true));
            }
        }
    }
}
