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

    /** The section that holds this one; null for an outermost section. */
    public Section outer;
    /** The layout value of the document section the section is a page of. */
    public SectionGroup container;

    /** The section's page settings. */
    public DocumentSettings settings;
    /** How regions wrap around floating content; no code sets another state than 0. */
    public int wrapState;
    /** The holder of the section's layout (a LayoutHolder; LayoutCalculator takes its page settings). */
    public Object holder;

    public DocumentSettings getSettings() {
        return settings;
    }

    public int getWrapState() {
        return wrapState;
    }

    /** The grouped nodes of the section from its first child to last, in order (the state is not read). */
    public java.util.ArrayList<LayoutNode2> collectWrapRegions(LayoutNode2 last, int state) {
        java.util.ArrayList<LayoutNode2> regions = new java.util.ArrayList<>();
        for (LayoutNode node = last; node != null; node = node.previousSibling) {
            if (node instanceof LayoutNode2) {
                regions.add(0, (LayoutNode2) node);
            }
        }
        return regions;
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

    /** The section's anchors before and after its content. */
    public StyleList beforeItems, afterItems;

    public StyleList getBeforeItems(boolean create) {
        if (beforeItems == null && create) beforeItems = new StyleList(0);
        return beforeItems;
    }

    public StyleList getAfterItems(boolean create) {
        if (afterItems == null && create) afterItems = new StyleList(0);
        return afterItems;
    }


    /** The floats laid out over the section's content; null until there are any. */
    public BoxWrapper overlap;

    public BoxWrapper getOverlap() {
        return overlap;
    }

    /** The floats of the section still waiting to be placed; null when none wait. */
    public ShapeList collectFloats(boolean create) {
        return null;
    }
}
