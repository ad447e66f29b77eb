package app.layout;

/**
 * A child of a layout node that can be moved to another node.
 */
public abstract class LayoutChild extends LayoutNode {
    /**
     * Takes the child out of its parent (shifting the children after it when shift is set) and
     * appends it to target.
     */
    public void moveTo(LayoutContainer target, boolean shift) {
        if (getParent() != null)
            getParent().removeChild(this, shift);
        target.appendChild(this);
    }
}
