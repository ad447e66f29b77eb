/*
 * Places segment items in a row that grows leftward from a moving cursor and keeps the row's
 * bounds centered on x = 0. measureItem computes the bounds that layoutItem would produce without
 * changing anything. createNext starts a ColumnSegment below the row.
 */
package app.layout;

import app.text.Bounds;
import app.text.UnitConverter;

public final class RowFlowLayout extends Segment
{
    public RowFlowLayout(final long position) {
        super(position);
    }
    
    @Override
    public final void layoutItem(final SegmentItem item) {
        // Row height is the tallest item so far, and left and right widen only for items with
        // width, so a zero-width item changes only the height and the cursor.
        final float max = Math.max(super.bounds.height, item.getHeight());
        float left = this.bounds.x;
        float right = this.bounds.getRight();
        if (item.hasWidth()) {
            left = Math.min(left, this.cursor - item.getWidth());
            right = Math.max(right, this.cursor);
        }
        final float width = right - left;
        final float center = (left + right) / 2.0f;
        // Position is taken from the cursor before it moves: with cursor 0, width 10 and advance
        // 12, the item sits at x = -10 and the cursor drops to -12.
        item.position = UnitConverter.pack(this.cursor - item.getWidth(), super.bounds.y);
        this.items.add(item);
        this.cursor -= item.getAdvance();
        // re-center the row around zero
        this.offsetBy(-center);
        super.bounds = new Bounds(-width / 2.0f, super.bounds.y, width, max);
    }
    
    @Override
    public final Bounds measureItem(final SegmentItem item) {
        final float max = Math.max(super.bounds.height, item.getHeight());
        float left = this.bounds.x;
        float right = this.bounds.getRight();
        if (item.hasWidth()) {
            left = Math.min(left, this.cursor - item.getWidth());
            right = Math.max(right, this.cursor);
        }
        final float width = right - left;
        return new Bounds(-width / 2.0f, super.bounds.y, width, max);
    }
    
    @Override
    public final Segment createNext(final boolean b, final float offset) {
        // Starts the next segment at x 0, below this row's bottom by the given offset.
        return new ColumnSegment(UnitConverter.pack(0.0f, super.bounds.getBottom() + offset));
    }
}
