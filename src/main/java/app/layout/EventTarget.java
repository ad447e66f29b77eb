package app.layout;

/**
 * A node that takes part in the events of a layout tree: it belongs to a root, can have a listener
 * that is told of its events, and keeps its own ascent, descent and invalid state.
 */
public abstract class EventTarget extends LayoutElement {
    /** The root the node belongs to; null while the node is not in a tree. */
    public LayoutRoot ownerRef;
    /** Told of every event posted to this node; may be null. */
    public EventTarget listener;
    /** Space reserved around the node; null when it reserves none. */
    public Spacing spacing;
    public boolean hidden;
    public int ascent = Integer.MIN_VALUE;
    public int descent = Integer.MIN_VALUE;
    /** The value the node shows; null for a node that shows none. */
    public ValueNode valueNode;

    /**
     * Posts an event of the given kind to the node: the node handles it first, then its listener.
     */
    public static void post(EventTarget target, int kind) {
        CallEvent event = new CallEvent(target, kind, -1);
        target.handleChange(event);
        if (target.listener != null)
            target.listener.handleChange(event);
    }

    public abstract LayoutDocument getDocument();

    public abstract void handleChange(CallEvent args);

    public LayoutRoot getRoot() {
        return ownerRef;
    }

    public void setOwner(LayoutRoot owner) {
        this.ownerRef = owner;
    }

    public void setListener(EventTarget listener) {
        this.listener = listener;
    }

    /** The context of the document the node belongs to; null for a node of no document. */
    public HyphenContext getContext() {
        LayoutDocument document = getDocument();
        return document == null ? null : document.getContext();
    }

    /** Layout runs only for a node that is in a tree whose root has not suspended it. */
    public boolean isLayoutEnabled() {
        return getRoot() != null && !getRoot().suspended;
    }

    /** Marks the node as needing layout; the next layout call clears the mark. */
    public void invalidate() {
        setHidden(true);
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** The layout options of the node's context. */
    public LayoutOptions getOptions() {
        return getContext().options;
    }

    /** The ascent set for the node; 0 while none is set. */
    public int computeAscent() {
        return getAscent() == Integer.MIN_VALUE ? 0 : getAscent();
    }

    public Spacing getSpacing() {
        return spacing;
    }

    public int getAscent() {
        return ascent;
    }

    public int getDescent() {
        return descent;
    }

    public void setAscent(int ascent) {
        this.ascent = ascent;
    }

    public void setDescent(int descent) {
        this.descent = descent;
    }
}
