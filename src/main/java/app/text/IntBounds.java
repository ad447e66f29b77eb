package app.text;

/**
 * A rectangle in whole units: its top-left corner and its size.
 */
public class IntBounds {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public IntBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    // The rectangle at position of the size, each packed as PackedSize.pack packs two ints (x or
    // width in the low half).
    public IntBounds(long position, long size) {
        this((int) position, (int) (position >>> 32), (int) size, (int) (size >>> 32));
    }
}
