package app.layout;

import app.text.LineStyle;

// Layout item that carries a start and an end position.
public final class RangePair extends LayoutItem {
    public PositionKind end;
    public PositionKind start;

    /**
     * Start and end are stored exactly as passed, with no null or ordering check.
     */
    public RangePair(RunContext item, PositionKind range, PositionKind start, PositionKind end) {
        super(item, range);
        PositionKind defaultKind = PositionKind.DEFAULT;
        this.start = start;
        this.end = end;
    }

    @Override
    public final PositionKind getKind() {
        return start;
    }

    @Override
    public final PositionKind getAnchor() {
        return end;
    }

    // This item has no line style.
    @Override
    public final LineStyle getLineStyle() {
        return null;
    }

    @Override
    public final int getIndex() {
        return 0;
    }
}
