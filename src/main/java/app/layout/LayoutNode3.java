package app.layout;

public abstract class LayoutNode3 extends LayoutContainer {
    public LayoutBox box;
    public LayoutNode frame;
    /** The container the node is paired with; null when it stands alone (ProxyNode.hasFixedSize). */
    public LayoutNode sibling;

    public abstract int getDefaultSize();

    public abstract boolean hasFixedSize();

    public abstract int getMinimumSize();

    public abstract int getSpecifiedSize();

    /** A node of this kind is as wide as the node it is laid out in (ProxyNode.getContentWidth); it keeps no width to set. */
    @Override
    void setContentWidth(int value) {
    }

    @Override
    public final int getOffsetX() {
        return 0;
    }

    public final int getFrameOffset() {
        // The frame offset is 0 when there is no frame box, or when options are enabled and the
        // frame is not active.
        if (getOrCreateFrame() == null || (getOptions().isEnabled() && !getOrCreateFrame().isActive())) {
            return 0;
        }
        return getOrCreateFrame().getTrailingSpace();
    }

    public final int getTotalExtent() {
        int boxSpace = getOrCreateBox().getTrailingSpace();
        return getFrameOffset() + boxSpace;
    }

    @Override
    public final int getTrailingSpace() {
        // Expects firstChild to be a LayoutChild. The result is also cached in descent.
        int offset = ((LayoutChild) this.firstChild).offsetY;
        int childSpace = ((LayoutChild) this.firstChild).getTrailingSpace() + offset;
        this.descent = getFrameOffset() + childSpace;
        return this.descent;
    }

    /** The trailing space is worked out from the first child each time (getTrailingSpace); there is none to set. */
    @Override
    void setTrailingSpace(int value) {
    }

    @Override
    public final int getWrapHeight() {
        int offset = ((LayoutChild) this.firstChild).offsetY;
        int childHeight = this.firstChild.getWrapHeight() + offset;
        return getFrameOffset() + childHeight;
    }

    @Override
    public final void detachFromTree() {
        if (getParent() != null) {
            ((NodeFactory) this.valueNode).release((LayoutNode2) getParent());
            setParentRef(null);
        }
        if (this.valueNode != null) {
            this.valueNode.removeChild(this);
        }
    }

    /**
     * Built once. Only frames made from a template get an ascent. The frame is returned as null
     * when it is not a LayoutBox.
     */
    public final LayoutBox getOrCreateFrame() {
        if (this.frame == null) {
            BoxTemplate template = getContext().getBoxTemplates().find(getDefaultSize());
            LayoutContainer node = template != null ? (LayoutBox) template.box : new NodeSpan();
            if (template != null) {
                node.ascent = computeAscent();
            }
            node.setParentRef(this);
            this.frame = node;
        }
        Class<LayoutBox> boxClass = LayoutBox.class;
        LayoutNode layoutNode = this.frame;
        return (LayoutBox) (!boxClass.isInstance(layoutNode) ? null : layoutNode);
    }

    public final LayoutBox getOrCreateBox() {
        if (this.box == null) {
            int minimumSize = getMinimumSize();
            // The specified size applies only to fixed-size nodes, and only when options are
            // disabled or that size is 16. Otherwise the minimum size is used.
            int size = hasFixedSize() && (!getOptions().isEnabled() || getSpecifiedSize() == 16)
                    ? getSpecifiedSize() : minimumSize;
            this.box = (LayoutBox) getContext().getBoxTemplates().find(size).box;
            this.box.ascent = computeAscent();
            this.box.setParentRef(this);
        }
        return this.box;
    }

    /**
     * Moves the children of this node, starting from {@code lastChild}, to {@code target}.
     */
    public final void detachFrom(LayoutNode3 target) {
        // Walks from lastChild along nextSibling. It stops at the end of the list or at the first
        // child no longer parented here.
        LayoutNode node = this.lastChild;
        while (true) {
            LayoutChild child = (LayoutChild) node;
            if (child == null || child.getParent() != this) {
                return;
            }
            child.moveTo(target, false);
            node = child.nextSibling;
        }
    }
}
