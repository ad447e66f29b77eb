// Stand-in for the chart and page layout engines (layout engines none of their users shows): the layout of a chart element placed against the plot or its frame (AlignedLayout),
// and of a page-layout part with its owner node and its sizes (ParagraphLayout); it lays out nothing.
package app.layout;

import app.text.Bounds;

public abstract class LayoutBase {
    public DocumentContainer container;
    public LayoutState2 layoutState;
    public Bounds frame;
    public Bounds bounds = Bounds.EMPTY;
    public int alignment;
    public boolean inside;
    public Object owner;

    public LayoutBase() {
    }

    public LayoutBase(DocumentContainer container, LayoutState2 layoutState, Bounds frame) {
        this.container = container;
        this.layoutState = layoutState;
        this.frame = frame;
    }

    public boolean isFlexible() {
        return false;
    }

    public void applyAlignment(Bounds anchor, Bounds area) {
    }

    public LayoutResult getLayoutResult() {
        return null;
    }

    public int getFontSize() {
        return 0;
    }

    public int getIndentStart() {
        return 0;
    }

    public int getTabSize() {
        return 0;
    }

    public int getIndentEnd() {
        return 0;
    }

    public int getFlags() {
        return 0;
    }

    public void reset() {
    }

    public int getAlignment() {
        return alignment;
    }

    public boolean isInside() {
        return inside;
    }

    public float getWidth() {
        return bounds.width;
    }

    public float getHeight() {
        return bounds.height;
    }

    public void moveTo(float x, float y) {
        bounds = new Bounds(x, y, bounds.width, bounds.height);
    }
}
