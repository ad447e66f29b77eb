package app.layout;

/**
 * A section of the layout tree (element type 1); positions are translated relative to it.
 */
public abstract class Section extends LayoutContainer {
    /** The page's header and footer; null where the page has none. */
    public HeaderFooterNode header;
    public HeaderFooterNode footer;
    /** The field nodes of the document content the section holds; null when it holds none. */
    public NodeCollection fields;
    /** The area of the page its content takes (within the margins); null until laid out. */
    public app.text.PackedRect contentArea;

    @Override
    public int getElementType() {
        return 1;
    }

    public boolean hasFields() {
        return fields != null && fields.getCount() > 0;
    }

    public NodeCollection getNodes() {
        return fields;
    }

    public app.text.PackedRect getContentArea() {
        return contentArea;
    }
}
