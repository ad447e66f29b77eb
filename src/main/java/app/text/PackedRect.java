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

    public long getSize() {
        return this.size;
    }
}
