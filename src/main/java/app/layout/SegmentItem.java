package app.layout;

/**
 * An item placed in a segment: its size, how far it moves the cursor, and where it was put
 * (x in the low 32 bits of position, y in the high 32 bits).
 */
public class SegmentItem {
    public float width;
    public float height;
    public float advance;
    public long position;
    // The scale the item is laid out at, set by the search that places it.
    public float scale;

    public SegmentItem(float width, float height, float advance) {
        this.width = width;
        this.height = height;
        this.advance = advance;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    /** How far the cursor moves past this item; it can differ from the width. */
    public float getAdvance() {
        return this.advance;
    }

    /** Items of no width take no room across the segment. */
    public boolean hasWidth() {
        return this.width > 0.0F;
    }
}
