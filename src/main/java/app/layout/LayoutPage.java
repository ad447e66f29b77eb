package app.layout;

/**
 * A page of the layout tree (element type 0x800). cachedLayout is the node the page was last laid
 * out from; its translation places the page.
 */
public class LayoutPage extends LayoutContainer {
    public LayoutNode cachedLayout;
    public int contentWidth;
    public int trailingSpace;
    /** The layout of the section the page belongs to. */
    public LayoutHolder holder;
    public HeaderFooterNode header;
    public HeaderFooterNode footer;
    /** The body area of the page, in thousandths of a point. */
    public int x;
    public int right;
    public int top;
    public int bottom;

    public int getX() {
        return x;
    }

    public int getRight() {
        return right;
    }

    /** The top of the body; with withHeader, the header's top when the page has a header. */
    public int getTop(boolean withHeader) {
        return withHeader && header != null ? header.position : top;
    }

    /** The bottom of the body; with withFooter, the footer's bottom when the page has a footer. */
    public int getBottom(boolean withFooter) {
        return withFooter && footer != null ? footer.getStart() : bottom;
    }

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
