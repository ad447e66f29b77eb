package app.layout;

/**
 * An event about a node of the layout tree that carries the objects it concerns (TreeWalker sends
 * the floats it met with kinds 4 and 5).
 */
public class LayoutEvent extends CallEvent {
    public final Object[] args;

    public LayoutEvent(EventTarget source, int kind, Object[] args) {
        super(source, kind, -1);
        this.args = args;
    }
}
