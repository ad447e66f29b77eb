package app.layout;

/**
 * A part of a container that has content of its own: a block (element type 8) or a box of lines
 * (element type 32).
 */
public abstract class LayoutPart extends LayoutContainer {
    /** The node an edit selected in the part; null when none. */
    public LayoutContainer selection;

    /** The node the part's selection is anchored at: the part itself. */
    public LayoutContainer getAnchor() {
        return this;
    }

    /** The part or the nearest container above it of the element type; null when there is none. */
    public LayoutContainer findPart(int elementType) {
        LayoutContainer node = this;
        while (node != null && node.getElementType() != elementType) {
            node = node.getParent();
        }
        return node;
    }

    public void select(LayoutContainer node) {
        this.selection = node;
    }

}
