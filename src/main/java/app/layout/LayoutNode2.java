package app.layout;

/**
 * A layout node of element type 2 that belongs to a group: children moved between two nodes of the
 * same group keep their place in the chain.
 */
public abstract class LayoutNode2 extends LayoutContainer {
    public LayoutNode2 group;
    /** The node whose end a proxy of this node stands at (ProxyNode.getOffsetY); null when there is none. */
    public LayoutNode node;
    /** The holder of the node's layout (a LayoutHolder). */
    public Object holder;
    /** The header and footer boxes the node is laid out between; null where it has none. */
    public HeaderFooterNode beforeBox;
    public HeaderFooterNode afterBox;

    /** Whether the node may be merged into the node before it of its group; the code marks none so. */
    public boolean isMergeable() {
        return false;
    }

    /** The page settings of the node's layout holder. */
    public DocumentSettings getSettings() {
        return ((LayoutHolder) holder).settings;
    }
    /** The first node linked after this one in its group, and the next node of the chain of linked nodes. */
    public LayoutNode2 linkedNext;
    public LayoutNode2 next;

    /** Set for a node an edit marked for taking out with its group. */
    public boolean marked;

    /** Whether the node starts its group, and whether it ends it (nothing is linked after it). */
    public boolean isStart() {
        return group == null || group == this;
    }

    public boolean isEnd() {
        return !hasContinuation();
    }

    /** Whether edits leave the node as it is; the code fixes none. */
    public boolean isFixed() {
        return false;
    }

    /** The node the content after the split point goes on in: this one, as the node is not cut. */
    public LayoutContainer split(boolean before) {
        return this;
    }

    /** Whether the node belongs to a group. */
    public boolean isLinked() {
        return group != null;
    }

    /** Whether its content goes on in a node linked after it. */
    public boolean hasContinuation() {
        return linkedNext != null;
    }

    @Override
    public int getElementType() {
        return 2;
    }

    /** The note numbers the node's text holds, as the layout engine records them (AutoPlaceStep). */
    public java.util.ArrayList<Object> noteNodes = new java.util.ArrayList<>();

    public java.util.ArrayList<Object> getNoteNodes() {
        return noteNodes;
    }

    /** The node after this one: the next of its chain, else its next sibling. */
    public LayoutNode resolveNext() {
        return next != null ? next : nextSibling;
    }

    /** The first child that is a node of this kind; null when there is none. */
    public LayoutNode2 firstChild() {
        for (LayoutNode child = firstChild; child != null; child = child.nextSibling) {
            if (child instanceof LayoutNode2) {
                return (LayoutNode2) child;
            }
        }
        return null;
    }

    /** The first child node of this kind, or with deep set the deepest first one. */
    public LayoutNode2 findFirst(boolean deep) {
        LayoutNode2 first = firstChild();
        return deep && first != null && first.firstChild() != null ? first.findFirst(true) : first;
    }

    /** A line holds inline content. */
    @Override
    public boolean isInlineContainer() {
        return true;
    }

    /** Lays out what waits on the line: the events queued at the document's root. */
    public void layoutPending() {
        LayoutDocument document = getDocument();
        if (document != null) {
            document.ensureLayout();
        }
    }

    /** Whether the line runs right to left; the tree holds no direction, so none does. */
    public boolean isRtl() {
        return false;
    }

    /** The node the line's content goes on in: the first node linked after it; null when none. */
    public LayoutNode2 getContinuation(boolean create) {
        return linkedNext;
    }
}
