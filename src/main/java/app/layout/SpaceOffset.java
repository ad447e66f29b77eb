package app.layout;

/**
 * An x and y offset in layout units.
 */
public class SpaceOffset {
    public int x;
    public int y;

    public SpaceOffset(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** x in the low 32 bits, y in the high 32 bits. */
    public long toLong() {
        return ((long) y << 32) | (x & 0xFFFFFFFFL);
    }
}
