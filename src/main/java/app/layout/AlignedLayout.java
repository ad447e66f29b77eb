/*
 * Moves a fixed-size layout box to a position worked out from an anchor rectangle, a containing
 * area and this layout's own frame, with the alignment code choosing the edge. isFlexible always
 * reports false.
 */
package app.layout;

import app.text.Bounds;

public final class AlignedLayout extends LayoutBase {
    public AlignedLayout(DocumentContainer container, LayoutState2 layoutState, Bounds frame) {
        super(container, layoutState, frame);
    }

    @Override
    public final boolean isFlexible() {
        return false;
    }

    @Override
    public final void applyAlignment(Bounds anchor, Bounds area) {
        float x;
        float y;
        // Each case works out the top-left corner. When isInside is true the box sits against an
        // edge of the anchor; otherwise it sits against the matching edge of this.frame. Case 5
        // and the default share x = area right minus width, so an area right of 200 and a width of
        // 50 give x 150. Case 5 places the box below the anchor and the default places it above.
        switch (this.getAlignment()) {
            case 5:
                x = area.getRight() - this.getWidth();
                if (this.isInside()) {
                    y = anchor.getBottom();
                } else {
                    y = this.frame.getBottom() - this.getHeight();
                }
                break;
            case 6:
                if (!this.isInside()) {
                    x = this.frame.x;
                } else {
                    x = anchor.x - this.getWidth();
                }

                y = area.y;
                break;
            case 7:
                if (this.isInside()) {
                    x = anchor.getRight();
                } else {
                    x = this.frame.getRight() - this.getWidth();
                }

                y = area.y;
                break;
            default:
                x = area.getRight() - this.getWidth();
                if (this.isInside()) {
                    y = anchor.y - this.getHeight();
                } else {
                    y = this.frame.y;
                }
        }

        // Every path through the switch assigns both x and y before this call.
        this.moveTo(x, y);
    }
}
