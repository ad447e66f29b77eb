package app.layout;

import app.text.Bounds;
import app.text.ListUtil;
import app.text.UnitConverter;

import java.util.ArrayList;

/**
 * A run of items laid out from a starting point. The bounds start empty at that point; the
 * cursor is where the next item goes along the run.
 */
public abstract class Segment {
    public Bounds bounds;
    public float cursor;
    public ArrayList<SegmentItem> items = new ArrayList<>();
    /** As a rule segment of a span (item 6): a vertical line from (x, y), length long. */
    public float x, y, length;

    /** position packs x in its low 32 bits and y in its high 32 bits. */
    public Segment(long position) {
        float x = Float.intBitsToFloat((int) position);
        float y = ListUtil.highFloat(position);
        this.bounds = new Bounds(x, y, 0.0F, 0.0F);
        this.cursor = x;
    }

    /** The bounds after adding item, leaving the segment unchanged. */
    public abstract Bounds measureItem(SegmentItem item);

    /** Adds item and updates the bounds. */
    public abstract void layoutItem(SegmentItem item);

    /** A new empty segment after this one, stacked or in a column, gap below its bottom. */
    public abstract Segment createNext(boolean stacked, float gap);

    /** Moves every item and the cursor horizontally by dx; the bounds are left to the caller. */
    public void offsetBy(float dx) {
        for (SegmentItem item : this.items) {
            item.position = UnitConverter.pack(Float.intBitsToFloat((int) item.position) + dx, ListUtil.highFloat(item.position));
        }
        this.cursor += dx;
    }
}
