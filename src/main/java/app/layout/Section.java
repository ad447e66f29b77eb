package app.layout;

/**
 * A section of the layout tree (element type 1); positions are translated relative to it.
 */
public abstract class Section extends LayoutContainer {
    /** The page's header and footer; null where the page has none. */
    public HeaderFooterNode header;
    public HeaderFooterNode footer;

    @Override
    public int getElementType() {
        return 1;
    }
}
