package app.layout;

/**
 * The header or footer of a page in the layout tree (element type 1024). bottom is where its
 * content ends and spacing the gap kept below it towards the body.
 */
public abstract class HeaderFooterNode extends LayoutContainer {
    /** Set for a header, clear for a footer. */
    public boolean header;
    public int bottom;
    public int spacing;
    /** The edge facing the page's edge: a header's top, a footer's bottom. */
    public int position;

    @Override
    public int getElementType() {
        return 1024;
    }

    public boolean isHeader() {
        return header;
    }

    /** Where the header or footer begins, seen from the page's edge. */
    public int getStart() {
        return position;
    }

    /** The room the header or footer takes: from its edge to where its content ends, and the gap kept below it. */
    public int getSize() {
        return Math.abs(bottom - position) + spacing;
    }

    /** The page the header or footer hangs on. */
    public LayoutContainer getPage() {
        return getParent();
    }
}
