/*
 * A style handler that claims no style nodes and does nothing when asked to apply one.
 */
package app.layout;

public final class NoOpStyleHandler extends AbstractStyleHandler {
    public NoOpStyleHandler(Document2 context) {
        super(context, 0);
    }

    @Override
    public final boolean handles(StyleNode styleNode, StyleTarget target) {
        return false;
    }

    @Override
    public final void apply(StyleNode styleNode, StyleVisitor visitor) {
    }
}
