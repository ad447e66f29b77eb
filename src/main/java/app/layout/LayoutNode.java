package app.layout;

import app.text.ApsData;
import app.text.ObjectUtils;
import app.text.PackedSize;
import app.text.StateFlags;
import java.util.Objects;

/**
 * Node of the layout tree. An offset equal to Integer.MIN_VALUE means the node has not been placed
 * yet. parentRef holds either the parent container or an ElementHolder that wraps it.
 */
public abstract class LayoutNode extends EventTarget implements Cloneable {

    public int offsetX = Integer.MIN_VALUE;
    public int offsetY = Integer.MIN_VALUE;
    public LayoutNode nextSibling;
    /** The node an edit moves the selection on to after this one; null when none. */
    public LayoutNode nextNode;
    public LayoutNode previousSibling;
    public Object parentRef;

    public LayoutContainer getParent() {
        Object r = this.parentRef;
        // A holder resolves to its element. Any other reference is cast directly, so a null
        // parentRef gives null.
        ElementHolder holder = (ElementHolder) ((r instanceof ElementHolder) ? r : null);
        return holder != null ? holder.element : (LayoutContainer) r;
    }

    /**
     * Sums the offsets of <paramref name="node" /> and its ancestors up to the first ancestor whose element type
     * matches <paramref name="stopType" />, packed as x and y.
     */
    public static long translateToAncestor(LayoutNode node, int stopType, boolean computeNesting, boolean useLayout) {
        int x = 0;
        int y = 0;
        LayoutNode current = node;
        // stopType is tested as a bit mask, so it can name several types at once. The walk ends at
        // the first node that shares a bit with it.
        while (current != null && (current.getElementType() & stopType) == 0) {
            LayoutContainer parentGeometry = null;
            // Before reading an unplaced node, the nearest 0x800 ancestor is translated to type 1.
            // useLayout is false in that call, so this step cannot recurse again.
            if (useLayout && (current.getOffsetX() == Integer.MIN_VALUE || current.getOffsetY() == Integer.MIN_VALUE)) {
                LayoutNode v = current.findAncestorOfType(0x800);
                LayoutPage holder = (LayoutPage) ((v instanceof LayoutPage) ? v : null);
                if (holder != null)
                    translateToAncestor(holder, 1, computeNesting, false);
            }
            Spacing paraGeometry = (current instanceof LayoutContainer) ? ((LayoutContainer) current).getSpacing() : null;
            if (paraGeometry != null && paraGeometry.isDefined()) {
                // The packed value holds x in the low 32 bits and y in the high 32 bits. For
                // example, (5L << 32) | 3 adds 3 to x and 5 to y.
                long m = paraGeometry.getValue().toLong();
                x += (int) m;
                y += (int) (m >> 32);
                // Non-inline spacing is measured from the parent, so the parent's offset is taken
                // back out. This needs a non-null parent.
                if (!paraGeometry.isInline()) {
                    m = current.getParent().getOffset();
                    x -= (int) m;
                    y -= (int) (m >> 32);
                }
            }
            if (computeNesting) {
                LayoutContainer r = current instanceof LayoutContainer ? (LayoutContainer) current : null;
                parentGeometry = r;
                // Nesting depth moves the point down only; x is unchanged.
                if (parentGeometry != null && parentGeometry.getDepth() != 0) {
                    y += parentGeometry.getDepth();
                }
            }

            // A parentless 0x800 node that is asked to stop at type 1 uses the translation of its
            // cached layout. Documents of type 5 are followed to their root node first, and the
            // walk ends here.
            if (current.getParent() == null && current.getElementType() == 0x800 && stopType == 1) {
                LayoutPage cl = (LayoutPage) current;
                while (cl.cachedLayout.getDocument().getType() == 5)
                    cl = (LayoutPage) cl.cachedLayout.getDocument().getRootNode();
                long m = cl.cachedLayout.getTranslation();
                x += (int) m;
                y += (int) (m >> 32);
                break;
            }
            if (current.getOffsetX() != Integer.MIN_VALUE)
                current.getOffsetY();
            x += current.getOffsetX();
            y += current.getOffsetY();
            current = current.getParent();
        }
        // Reaching null means no node of stopType was found. This throws instead of returning a
        // partial sum.
        if (current == null) {
            throw new IllegalStateException(
                    "Cannot translate from '" + node.getElementType() + "' in '" + node.getDocument().getType() + "' to '" + stopType + "'.");
        } else {
            return PackedSize.pack(x, y);
        }
    }

    /**
     * Null and detached nodes are ignored, so no event is posted for them.
     */
    public static void postUpdate(LayoutNode node) {
        if (node != null && node.isAttached())
            EventTarget.post(node, 9);
    }

    public static void postRefresh(LayoutNode node) {
        if (node != null && node.isAttached())
            EventTarget.post(node, 8);
    }

    /**
     * Clears the aps data of the node and of all its children.
     */
    public static void clearAps(LayoutNode node) {
        if (node == null)
            return;
        node.setAps(null);
        LayoutContainer container = node instanceof LayoutContainer ? (LayoutContainer) node : null;
        if (container != null) {
            // Recurses into each child, so the whole subtree is cleared.
            for (LayoutNode child = container.lastChild; child != null; child = child.getNextChild())
                clearAps(child);
        }
    }

    final int getEndOffset() {
        return getOffsetY() + getTrailingSpace();
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    /**
     * Translates to the nearest type-1 ancestor, the same type findSection looks for. It throws
     * when there is none.
     */
    public long getTranslation() {
        return translateToAncestor(this, 1, false, false);
    }

    /**
     * Types that support wrap height must override this.
     */
    public int getWrapHeight() {
        throw new IllegalStateException("WrapHeight is not available for parts of " + getClass().getName() + " type.");
    }

    public ElementHolder getParentGroup() {
        return null;
    }

    public void setContainer(ElementHolder holder) {
    }

    /**
     * Returns true when there is no previous sibling or it belongs to another root.
     */
    public final boolean isAtPageTop() {
        getRoot();
        if (this.previousSibling != null)
            this.previousSibling.getRoot();
        // Roots are compared by reference. A sibling under another root counts as a boundary.
        return this.previousSibling == null || this.previousSibling.getRoot() != getRoot();
    }

    /**
     * Returns true when there is no next sibling or it belongs to another root.
     */
    public final boolean isAtPageBottom() {
        getRoot();
        if (this.nextSibling != null)
            this.nextSibling.getRoot();
        return this.nextSibling == null || this.nextSibling.getRoot() != getRoot();
    }

    @Override
    public final LayoutDocument getDocument() {
        return ownerRef == null ? null : ownerRef.getDocument();
    }

    public final long getOffset() {
        return PackedSize.pack(getOffsetX(), getOffsetY());
    }

    int getLeadingSpace() {
        return getTrailingSpace();
    }

    abstract int getTrailingSpace();

    abstract void setTrailingSpace(int value);

    abstract void setContentWidth(int value);

    /**
     * For example, offsetX 10 with content width 40 gives 50.
     */
    final int getTotalWidth() {
        return getOffsetX() + getContentWidth();
    }

    final long getDimensions() {
        return ObjectUtils.packLong(getContentWidth(), getTrailingSpace());
    }

    abstract int getContentWidth();

    public final TableRow findTable() {
        return (TableRow) findAncestorOfType(16);
    }

    public final Section findSection() {
        return (Section) findAncestorOfType(1);
    }

    public final boolean isAttached() {
        return getRoot() != null;
    }

    /**
     * Removes the element from its parent and from its root.
     */
    void detachFromTree() {
        // The node leaves its parent before it leaves the root.
        if (getParent() != null)
            this.getParent().removeChild(this, true);
        if (getRoot() != null)
            getRoot().removeNode(this);
    }

    public void reset() {
    }

    public final void setParentRef(LayoutContainer newParent) {
        // When the new parent belongs to a group, the group is stored instead. getParent resolves
        // it back through the holder.
        this.parentRef = newParent == null || newParent.getParentGroup() == null ? newParent : newParent.getParentGroup();
    }

    public void setAps(ApsData n) {
    }

    /**
     * Splits off a copy of the element and inserts it after this one.
     *
     * @return new element container.
     */
    public LayoutContainer splitOff() {
        // The copy is inserted directly after this node. The node must be attached, and the copy
        // must be a LayoutContainer.
        LayoutContainer clone = (LayoutContainer) (cloneNode());
        getRoot().insertNode(this, this.nextSibling, clone, true);
        return clone;
    }

    public final void ensureLayout() {
        getDocument();
        if (!isLayoutEnabled())
            return;
        LayoutDocument document = getDocument();
        boolean layoutNow;
        if (document != null) {
            // The state bits are read as 2-bit groups. Layout runs now only when every group up to
            // the highest set bit holds 2. For example, 0b1010 lays out now, 0b0110 does not, and
            // 0 does not.
            StateFlags flags = (StateFlags) getDocument().getContext().getSettings().state;
            int bits = flags.bits;
            // skip the 2-bit groups that hold the value 2
            while (bits != 0 && (bits & 3) == 2)
                bits >>= 2;
            layoutNow = bits == 0 && flags.bits != 0;
        } else {
            layoutNow = true;
        }
        // When layout is deferred, a CallEvent is sent to the root instead. A detached node does
        // nothing.
        if (!layoutNow) {
            CallEvent topEvent = new CallEvent(this, 3, -1);
            if (getRoot() != null)
                getRoot().dispatch(this, topEvent);
            return;
        }
        layout(3);
    }

    public final void reparent(LayoutContainer p) {
        getParent();
        this.getParent().reparentChildren(this, p);
    }

    /**
     * The node must already have a parent. Nothing happens when p is already the parent.
     */
    public final void attachTo(LayoutContainer p) {
        getParent();
        LayoutContainer parent = getParent();
        Objects.requireNonNull(parent);
        if (getParent() != p) {
            boolean shift = true;
            // Moving between two type-2 nodes of the same group removes the child without
            // shifting. This also assumes p is a LayoutNode2.
            if (parent.getElementType() == 2) {
                if (((LayoutNode2) parent).group == ((LayoutNode2) p).group)
                    shift = false;
            }
            parent.removeChild(this, shift);
            p.appendChild(this);
        }
    }

    public final boolean isFirstChild() {
        return getParent() != null && getParent().firstChild == this;
    }

    public final boolean isLastChild() {
        return getParent() != null && this.getParent().lastChild == this;
    }

    public boolean isLeftmost() {
        return this == this.getParent().firstChild && getParent().isLeftmost();
    }

    public void onAttach(LayoutContainer oldParent) {
        layout(1);
    }

    /**
     * Lays out the element.
     *
     * @param mode defines layout option
     */
    public abstract boolean layout(int mode);

    /**
     * Clones the element and clears its links to the tree.
     */
    public LayoutNode cloneNode() {
        // The clone is shallow. Tree links, container, listener and owner are cleared so the copy
        // can be inserted elsewhere.
        LayoutNode r = null;
        try {
            r = (LayoutNode) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        r.setContainer(null);
        r.setParentRef(null);
        r.setListener(null);
        r.nextSibling = null;
        r.previousSibling = null;
        r.setOwner(null);
        return r;
    }

    public LayoutNode getPreviousChild() {
        return null;
    }

    public LayoutNode getNextChild() {
        return null;
    }

    /** The font metrics the node is measured with; nodes are measured at once, so none is deferred. */
    public FontMetrics getFontMetrics() {
        return FontMetrics.MEASURED;
    }

    /** The first value the node shows; the others follow it as its siblings. */
    public ValueNode getChildNode() {
        return valueNode;
    }

    public abstract int getElementType();

    public ApsData getBorderProperties() {
        throw new IllegalStateException("Derived class must implement GetAps.");
    }

    /**
     * Returns this node, if its type matches <paramref name="elementType" />, or the nearest matching ancestor.
     *
     * @param elementType a type of ancestor required.
     */
    public LayoutNode findAncestorOfType(int elementType) {
        // This node counts as a match itself. The search then climbs until the parent is null.
        if ((this.getElementType() & elementType) != 0)
            return this;
        else return this.getParent() != null ? this.getParent().findAncestorOfType(elementType) : null;
    }

    @Override
    public void handleChange(CallEvent args) {
        // Only attached nodes are laid out again on change.
        if (getRoot() != null)
            layout(3);
    }

    /** The nearest node of the element type at or above this one (LayoutCalculator). */
    public LayoutNode getAncestor(int elementType) {
        return findAncestorOfType(elementType);
    }

    /** The format of the node's text; a node that keeps none gives a plain one (LayoutCalculator asks whether it runs vertically). */
    public RunFormat getFormat() {
        return new RunFormat();
    }

    /** The node a walk of the layout tree starts laying out from (TreeWalker sets it); null until set. */
    public LayoutElement base;

    public void setBase(LayoutElement base) {
        this.base = base;
    }

    /** Whether the node is the last child of the given container. */
    public final boolean isLastChild(LayoutContainer parent) {
        return parent != null && parent.lastChild == this;
    }

    /** The first child, as the base of the nodes laid out after it; a node without children has none. */
    public LayoutElement getFirstChildRef() {
        return null;
    }

    public int getChildCount() {
        return 0;
    }

    /** The node's position: its offset, packed as getOffset packs it. */
    public long getPosition() {
        return getOffset();
    }
}
