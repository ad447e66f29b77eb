package app.text;

/**
 * A rectangle of whole pixels: its location (x in the low 32 bits, y in the high 32 bits) and its
 * size (width low, height high), each packed into one long.
 */
public final class PackedRect {
    public final long location;
    public final long size;

    public PackedRect(long location, long size) {
        this.location = location;
        this.size = size;
    }

    // The rectangle at x, y of the width and height.
    public PackedRect(int x, int y, int width, int height) {
        this(PackedSize.pack(x, y), PackedSize.pack(width, height));
    }

    public int getX() {
        return (int) this.location;
    }

    public int getY() {
        return (int) (this.location >>> 32);
    }

    public int getWidth() {
        return (int) this.size;
    }

    public int getHeight() {
        return (int) (this.size >>> 32);
    }

    public long getSize() {
        return this.size;
    }
}
