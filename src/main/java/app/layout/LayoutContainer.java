package app.layout;

import app.text.ApsData;
import java.util.ArrayList;

/**
 * Abstract node that owns a chain of children, entered at lastChild and followed through
 * getNextChild. ascent and descent hold Integer.MIN_VALUE until they are set.
 */
public abstract class LayoutContainer extends LayoutNode {
    public boolean locked;
    /** Set once an editor has been through the node, and for a node an edit took out. */
    public boolean processed;
    public boolean removed;
    public LayoutNode firstChild;
    public LayoutNode lastChild;
    public boolean hidden;
    public ApsData renderInfo;
    public int depth;
    public int ascent = Integer.MIN_VALUE;
    public int descent = Integer.MIN_VALUE;

    @Override
    public final void reset() {
        // Walks the same chain that layout and collectChildrenBetween use, starting at lastChild
        // and following getNextChild.
        for (LayoutNode cur = lastChild; cur != null;
             cur = cur.getNextChild()) {
            cur.reset();
        }
    }


    /** The node of type 2 (LayoutNode2) the node is laid out in: the nearest one at or above it; null when there is none. */
    public LayoutNode2 getLayoutNode() {
        for (LayoutNode node = this; node != null; node = node.getParent()) {
            if (node instanceof LayoutNode2) {
                return (LayoutNode2) node;
            }
        }
        return null;
    }

    public final boolean isEmpty() {
        // Emptiness is judged by lastChild alone, so firstChild and lastChild must be cleared
        // together.
        return lastChild == null;
    }


    /** Whether the container holds any child. */
    public boolean hasContent() {
        return firstChild != null;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Whether editors pass the node over; the code marks none so. */
    public boolean isSkipped() {
        return false;
    }

    public LayoutNode getNextSibling() {
        return nextSibling;
    }

    public boolean isLocked() {
        return locked;
    }

    /** The indent of the container's content; a container that is no line has none. */
    public int getIndent() {
        return 0;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getDepth() {
        return depth;
    }

    @Override
    public int getAscent() {
        return ascent;
    }

    @Override
    public int getDescent() {
        return descent;
    }


    @Override
    public final void setAscent(int ascent) {
        this.ascent = ascent;
    }

    public int computeLeadingWidth(boolean isFirst) {
        return leadingSpace2();
    }

    public int computeTrailingWidth(boolean isLast) {
        return trailingSpace2();
    }

    @Override
    public void setDescent(int descent) {
        this.descent = descent;
    }

    public int leadingSpace2() {
        return 0;
    }

    public int trailingSpace2() {
        return 0;
    }

    public int middleSpace() {
        return 0;
    }

    public final int getAscentAfterSpacing() {
        // Ascent minus both spacings. For example, ascent 20, leading 3 and trailing 2 give 15.
        // With the zero spacings of this class the result is getAscent unchanged.
        return getAscentAfterLeading() - trailingSpace2();
    }

    public final int getAscentAfterLeading() {
        return getAscent() - leadingSpace2();
    }

    public void appendChild(LayoutNode child) {
        // The child is laid out with flag 1 before this container gets flags 1 and 2. Under this
        // class's layout a visible container ignores the second call.
        child.invalidate();
        child.layout(1);
        layout(3);
        child.setParentRef(this);
        // An end is replaced only when the container is empty or the child links directly to the
        // current end. Otherwise the existing ends stay.
        if (firstChild == null || child.getPreviousChild() == firstChild) {
            firstChild = child;
        }
        if (lastChild == null || child.getNextChild() == lastChild) {
            lastChild = child;
        }
    }

    // Moves the children of the preceding containers into newParent until afterChild has been moved.
    public void reparentChildren(LayoutNode afterChild, LayoutContainer newParent) {
        // Moving into this container is a no-op. A null target is first created by splitOff.
        if (newParent == this) {
            return;
        }
        if (newParent == null) {
            newParent = splitOff();
        }
        newParent.layout(4);
        int oldNest = 0;

        // The nest level of a type-8 block is remembered so that a change caused by the move
        // triggers layout(5) on it.
        if (afterChild.getElementType() == 8) {
            oldNest = ((BlockNode) afterChild).getNestLevel();
        }
        boolean moving = true;
        // Walks backwards from the target's previous sibling and drains each container from its
        // firstChild. Every sibling passed must be a LayoutContainer, or the cast fails.
        LayoutNode node = newParent.previousSibling;
        while (true) {
            LayoutContainer container = (LayoutContainer) node;
            if (!moving || container == null) {
                break;
            }
            while (moving && container.firstChild != null) {
                LayoutNode child = container.firstChild;
                if (child == afterChild) {
                    moving = false;
                }
                child.attachTo(newParent);
            }
            node = container.previousSibling;
        }
        if (afterChild.getElementType() == 8 &&
                oldNest != ((BlockNode) afterChild).getNestLevel()) {
            afterChild.layout(5);
        }
    }


    public final boolean hasAncestor(LayoutNode node) {
        // The given node itself counts as its own ancestor. A null node returns false.
        for (; node != null; node = node.getParent()) {
            if (node == this) {
                return true;
            }
        }
        return false;
    }


    // Returns the first child with content, descending into boxes whose line layout is empty.
    public static LayoutPart findFirstPart(LayoutContainer container) {
        // Stops at the first node not owned directly by container. Type-8 blocks that are empty
        // are skipped, and any other type than 8 or 32 throws.
        for (LayoutNode cur = container.firstChild;
             cur != null && cur.getParent() == container;
             cur = cur.getPreviousChild()) {
            switch (cur.getElementType()) {
            case 8:
                BlockNode block = (BlockNode) cur;
                if (!block.isEmptyBlock()) {
                    return block;
                }
                break;
            case 32:
                BlockBox box = (BlockBox) cur;
                if (!((LineLayout) box.lineLayout).isEmpty()) {
                    return box;
                }
                // A type-32 box whose line layout is empty continues from that layout's firstNode,
                // and the loop step then advances from there.
                cur = ((LineLayout) box.lineLayout).firstNode;
                break;
            default:
                throw new IllegalStateException(
                        "Unexpected part type.");
            }
        }
        return null;
    }

    public void removeChild(LayoutNode child, boolean autoRemove) {
        // The ends are moved to the child's neighbours while its links are still valid, and only
        // then is its parent reference cleared.
        child.invalidate();
        child.onAttach(this);
        layout(3);
        if (lastChild == child) {
            lastChild = child.getNextChild();
        }
        if (firstChild == child) {
            firstChild = child.getPreviousChild();
        }
        child.setParentRef(null);
        // With autoRemove, a container left without children detaches itself from the tree.
        if (autoRemove && isEmpty()) {
            detachFromTree();
        }
    }

    @Override
    public boolean isHidden() {

        return hidden;
    }


    /**
     * The new rule is attached to node, and node is queued on the context's pendingValues, where
     * it waits to be processed.
     */
    public final void addPendingRule(ValueNode node) {
        getContext();
        LayoutRule rule = new LayoutRule(this);
        HyphenContext context = getContext();
        node.rule = rule;
        context.pendingValues.add(node);
    }

    public final void addRuleFromSource(Spacing reservedSpace) {
        getContext();
        ValueNode target = reservedSpace.getHolder().node;
        LayoutRule rule = reservedSpace.createRule(this);
        HyphenContext context = getContext();
        target.rule = rule;
        context.pendingValues.add(target);
    }

    public boolean isBreakable() {
        return false;
    }

    public final ArrayList<LayoutNode> collectChildrenBetween(LayoutNode firstChild,
                                                       LayoutNode endChild) {
        // A null firstChild starts at lastChild. endChild is excluded, and the walk also stops at
        // the chain end or at a node owned by another parent.
        LayoutNode child = (firstChild == null) ? lastChild : firstChild;
        ArrayList<LayoutNode> children = new ArrayList<>();
        while (child != null && endChild != child &&
                this == child.getParent()) {
            children.add(child);
            child = child.getNextChild();
        }
        return children;
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public boolean layout(int flags) {
        // A visible container ignores any call without flag 4, and a locked one ignores every
        // call; both cases return true. Otherwise flag 2 propagates to the parent and refreshes
        // the document, flag 1 clears hidden, and flag 4 relays to every child with flag 1 added.
        if (!isHidden() && (flags & 4) == 0) {
            return true;
        } else if (locked) {
            return true;
        } else {
            setAps(null);
            if ((flags & 2) != 0) {
                if (getParent() != null) {
                    getParent().layout(flags);
                }
                if (getDocument() != null) {
                    getDocument().refresh();
                }
            }
            if ((flags & 1) != 0) {
                setHidden(false);
            }
            // Type-32 nodes never pass flag 4 on to their children.
            if ((flags & 4) != 0 &&
                    getElementType() != 32) {
                for (LayoutNode child = lastChild; child != null;
                     child = child.getNextChild()) {
                    child.layout(flags | 1);
                }
            }
        }
        return false;
    }

    @Override
    public LayoutNode cloneNode() {
        LayoutContainer clone = (LayoutContainer) super.cloneNode();
        // The clone starts with no children, so it never shares the original's chain.
        clone.lastChild = null;
        clone.firstChild = null;
        return clone;
    }

    @Override
    public ApsData getBorderProperties() {
        return renderInfo;
    }

    @Override
    public void setAps(ApsData renderInfo) {

        this.renderInfo = renderInfo;
    }

    /** A walk over the container's children, from the first. */
    public BoxWalker getChildren() {
        return new BoxWalker(firstChild);
    }

    /** The holders of the layouts the container lies in, by their node's element type (LayoutCalculator finds its section's, type 2). */
    public final Parts parts = new Parts();

    public final class Parts {
        public Object find(int elementType) {
            LayoutNode node = findAncestorOfType(elementType);
            return node instanceof LayoutNode2 ? ((LayoutNode2) node).holder : null;
        }
    }

    /** The value the container is laid out for (for a span of a line layout, the value it belongs to). */
    public ValueNode context;

    public LayoutNode getFirstChild() {
        return firstChild;
    }

    @Override
    public LayoutElement getFirstChildRef() {
        return firstChild;
    }

    @Override
    public int getChildCount() {
        int count = 0;
        for (LayoutNode cur = lastChild; cur != null; cur = cur.getNextChild()) {
            count++;
        }
        return count;
    }

    /** TreeWalker's name for findAncestorOfType. */
    public LayoutNode findAncestor(int elementType) {
        return findAncestorOfType(elementType);
    }

    /** Hands the event to the root of the tree, which queues it; a detached container drops it. */
    public void dispatch(LayoutNode node, CallEvent event) {
        if (getRoot() != null) {
            getRoot().dispatch(node, event);
        }
    }

    /** TreeWalker's name for hasAncestor: whether node is this container or lies inside it. */
    public final boolean contains(LayoutNode node) {
        return hasAncestor(node);
    }

    /** The node's place in this container: node itself when it lies inside, else null. */
    public LayoutNode locate(LayoutNode node) {
        return node != null && hasAncestor(node) ? node : null;
    }

    /** Whether the container holds inline content (runs of a line); only lines (LayoutNode2) do. */
    public boolean isInlineContainer() {
        return false;
    }

    /** A collapsed container is a hidden one. */
    public boolean isCollapsed() {
        return isHidden();
    }

    /** The container before this one among its siblings; null when there is none. */
    public LayoutContainer getPrevLeaf() {
        return previousSibling instanceof LayoutContainer ? (LayoutContainer) previousSibling : null;
    }

    /** Cuts the container at its measured end; measuring is the layout engine's, so nothing is cut. */
    public void truncate() {
    }

    /** Places a float met in the walk among floats; the state the walk goes on in (1, scanning on). */
    public int placeFloat(Spacing entry, BoxWrapper floats, int rootType) {
        if (floats != null) {
            floats.add(entry, true);
        }
        return 1;
    }

    /** Places the floats among floats; 1 (no change of the walk's state). */
    public int placeFloats(java.util.List<Spacing> entries, BoxWrapper floats) {
        for (Spacing entry : entries) {
            placeFloat(entry, floats, getElementType());
        }
        return 1;
    }

    /** The state a walk goes on in once the pending floats before node are placed: 1, scanning on. */
    public static int stateFor(LayoutNode node, int rootType) {
        return 1;
    }
}
