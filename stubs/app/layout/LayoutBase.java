// Stand-in for the chart layout engine (a layout engine none of its users shows): the layout of a chart element placed against the plot or its frame (AlignedLayout).
package app.layout;

import app.text.Bounds;

public abstract class LayoutBase {
    public DocumentContainer container;
    public LayoutState2 layoutState;
    public Bounds frame;
    public Bounds bounds = Bounds.EMPTY;
    public int alignment;
    public boolean inside;

    public LayoutBase(DocumentContainer container, LayoutState2 layoutState, Bounds frame) {
        this.container = container;
        this.layoutState = layoutState;
        this.frame = frame;
    }

    public abstract boolean isFlexible();

    public abstract void applyAlignment(Bounds anchor, Bounds area);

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
