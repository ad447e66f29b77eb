package app.layout;

/**
 * Applies one kind of style to the nodes it handles, within a document.
 */
public abstract class AbstractStyleHandler {
    public final Document2 context;
    public final int kind;

    public AbstractStyleHandler(Document2 context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public abstract boolean handles(StyleNode styleNode, StyleTarget target);

    public abstract void apply(StyleNode styleNode, StyleVisitor visitor);
}
