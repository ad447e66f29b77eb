package app.layout;

/**
 * An event sent to a node of the layout tree: the node it concerns, the kind of change and the
 * index it refers to (-1 for none).
 */
public class CallEvent {
    public final EventTarget source;
    public final int kind;
    public final int index;

    public CallEvent(EventTarget source, int kind, int index) {
        this.source = source;
        this.kind = kind;
        this.index = index;
    }
}
