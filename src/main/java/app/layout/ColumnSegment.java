/*
 * A segment that places items left to right at a running cursor and keeps its bounds centred on x
 * = 0. measureItem previews the bounds an item would give and changes no state. layoutItem commits
 * the item, and createNext starts the following segment below this one.
 */
package app.layout;

import app.text.Bounds;
import app.text.UnitConverter;

public final class ColumnSegment extends Segment {
    public ColumnSegment(long position) {
        super(position);
    }

    @Override
    public final Bounds measureItem(SegmentItem item) {
        float itemHeight = item.getHeight();

        float height = this.bounds.height;
        float left = this.bounds.x;
        float right = this.bounds.getRight();
        if (item.hasWidth()) {
            left = Math.min(left, this.cursor);
            right = Math.max(right, this.cursor + item.getWidth());
        }

        itemHeight = Math.max(height, itemHeight);
        float width = right - left;
        return new Bounds(-width / 2.0F, this.bounds.y, width, itemHeight);
    }

    @Override
    public final void layoutItem(SegmentItem item) {
        float itemHeight = item.getHeight();

        float height = this.bounds.height;
        float left = this.bounds.x;
        float right = this.bounds.getRight();
        if (item.hasWidth()) {
            left = Math.min(left, this.cursor);
            right = Math.max(right, this.cursor + item.getWidth());
        }

        height = Math.max(height, itemHeight);
        float width = right - left;
        // Midpoint of the widened span. In the example above it is 15, and the new bounds start at
        // -25.
        float center = (left + right) / 2.0F;
        // The item is placed at the old cursor. The cursor then moves by the item's advance, which
        // need not equal its width.
        item.position = UnitConverter.pack(this.cursor, this.bounds.y);
        this.items.add(item);
        this.cursor += item.getAdvance();
        // Re-center the segment around the origin.
        this.offsetBy(-center);
        this.bounds = new Bounds(-width / 2.0F, this.bounds.y, width, height);
    }

    @Override
    public final Segment createNext(boolean stacked, float gap) {
        // The next segment starts at x 0, gap below this segment's bottom. stacked picks a
        // StackedSegment instead of another column.
        return (Segment)(stacked ? new StackedSegment(UnitConverter.pack(0.0F, this.bounds.getBottom() + gap)) : new ColumnSegment(UnitConverter.pack(0.0F, this.bounds.getBottom() + gap)));
    }
}
