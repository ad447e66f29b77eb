package app.layout;

/**
 * A page of the layout tree (element type 0x800). cachedLayout is the node the page was last laid
 * out from; its translation places the page.
 */
public class LayoutPage extends LayoutContainer {
    public LayoutNode cachedLayout;
    public int contentWidth;
    public int trailingSpace;

    @Override
    public int getElementType() {
        return 0x800;
    }

    @Override
    int getTrailingSpace() {
        return trailingSpace;
    }

    @Override
    void setTrailingSpace(int value) {
        trailingSpace = value;
    }

    @Override
    void setContentWidth(int value) {
        contentWidth = value;
    }

    @Override
    int getContentWidth() {
        return contentWidth;
    }

    @Override
    public LayoutNode getNextChild() {
        return nextSibling != null && nextSibling.getParent() == getParent() ? nextSibling : null;
    }

    @Override
    public LayoutNode getPreviousChild() {
        return previousSibling != null && previousSibling.getParent() == getParent() ? previousSibling : null;
    }
}
