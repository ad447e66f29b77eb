package app.layout;

import app.text.LineStyle;

/**
 * An item laid out for an element: the element it was made for and the style rules of the place
 * it takes. Each kind of item tells what it is, where it is anchored, the line style it is drawn
 * with and its index among the items of its kind.
 */
public abstract class LayoutItem {
    public RunContext element;
    public PositionKind position;
    /** The item after this one in its frame (FrameNode.firstChild); null for the last. */
    public LayoutItem next;

    public LayoutItem(RunContext element, PositionKind position) {
        this.element = element;
        this.position = position;
    }

    public abstract PositionKind getKind();

    public abstract PositionKind getAnchor();

    public abstract LineStyle getLineStyle();

    public abstract int getIndex();
}
