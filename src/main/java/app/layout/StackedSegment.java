package app.layout;

import app.text.Bounds;
import app.text.UnitConverter;

/**
 * A segment whose items go one below the other, each centred on x = 0. The cursor is the top of
 * the next item.
 */
public final class StackedSegment extends Segment {
    public StackedSegment(long position) {
        super(position);
        this.cursor = this.bounds.y;
    }

    /** Must stay in step with layoutItem. */
    @Override
    public final Bounds measureItem(SegmentItem item) {
        float width = this.bounds.width;
        if (item.hasWidth()) {
            width = Math.max(width, item.getWidth());
        }
        float height = this.cursor + item.getHeight() - this.bounds.y;
        return new Bounds(-width / 2.0F, this.bounds.y, width, Math.max(this.bounds.height, height));
    }

    @Override
    public final void layoutItem(SegmentItem item) {
        float width = this.bounds.width;
        float itemWidth = item.hasWidth() ? item.getWidth() : 0.0F;
        width = Math.max(width, itemWidth);
        float height = Math.max(this.bounds.height, this.cursor + item.getHeight() - this.bounds.y);
        item.position = UnitConverter.pack(-itemWidth / 2.0F, this.cursor);
        this.items.add(item);
        // The cursor moves down by the item's advance, which can differ from its height.
        this.cursor += item.getAdvance();
        this.bounds = new Bounds(-width / 2.0F, this.bounds.y, width, height);
    }

    @Override
    public final Segment createNext(boolean stacked, float gap) {
        long start = UnitConverter.pack(0.0F, this.bounds.getBottom() + gap);
        return stacked ? new StackedSegment(start) : new ColumnSegment(start);
    }
}
