/*
 * A layout item that reports PARAGRAPH as both its kind and its anchor. It returns the paragraph
 * index and LineStyle it was built with, and passes the run context and segment to LayoutItem.
 */
package app.layout;

import app.text.LineStyle;

public final class ParagraphLayoutItem extends LayoutItem {
    public int index;

    public LineStyle style;

    public ParagraphLayoutItem(RunContext tc, PositionKind seg, int index, LineStyle style) {
        super(tc, seg);
        this.index = index;

       this.style = style;
    }

    @Override
    public final PositionKind getKind() {
        return PositionKind.PARAGRAPH;
    }

    @Override
    public final PositionKind getAnchor() {
        return PositionKind.PARAGRAPH;
    }

    @Override
    public final LineStyle getLineStyle() {
        return style;
    }

    @Override
    public final int getIndex() {
        return index;
    }
}
