package app.text;

/**
 * A rectangle given by its top-left corner and its size.
 */
public final class Bounds {
    // An empty rectangle at the origin, for "no area given".
    public static final Bounds EMPTY = new Bounds(0.0f, 0.0f, 0.0f, 0.0f);

    public final float x;
    public final float y;
    public final float width;
    public final float height;

    // An empty rectangle at the origin.
    public Bounds() {
        this(0.0f, 0.0f, 0.0f, 0.0f);
    }

    public float getWidth() {
        return width;
    }

    public Bounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    // The rectangle at location of the size, each packed as two floats (x or width in the low half).
    public Bounds(long location, long size) {
        this(Float.intBitsToFloat((int) location), Float.intBitsToFloat((int) (location >>> 32)),
                Float.intBitsToFloat((int) size), Float.intBitsToFloat((int) (size >>> 32)));
    }

    // The rectangle of the size (packed as two floats) at the origin.
    public static Bounds fromSize(long size) {
        return new Bounds(0L, size);
    }

    public float getRight() {
        return this.x + this.width;
    }

    public float getBottom() {
        return this.y + this.height;
    }

    /**
     * The rectangle from the first point to the second. The size keeps its sign, so a second
     * point above or left of the first gives a negative height or width.
     */
    public static Bounds fromPoints(float x1, float y1, float x2, float y2) {
        return new Bounds(x1, y1, x2 - x1, y2 - y1);
    }

    /**
     * The centre point, packed with UnitConverter.pack (x in the low half, y in the high half).
     */
    public long getCenter() {
        return UnitConverter.pack(this.x + this.width / 2.0f, this.y + this.height / 2.0f);
    }

    // True when the area has no width or no height.
    public boolean isEmpty() {
        return this.width <= 0 || this.height <= 0;
    }

    /**
     * The size packed with UnitConverter.pack: width in the low half, height in the high half.
     */
    public long getSize() {
        return UnitConverter.pack(this.width, this.height);
    }

    /**
     * The smallest rectangle holding both a and b.
     */
    /**
     * The bounds grown by dx on the left and the right and by dy at the top and the bottom
     * (negative values shrink them); worked out from ShapeLayout, which makes the inner and the
     * outer label ring of a pie with it.
     */
    public static Bounds translated(Bounds bounds, float dx, float dy) {
        return new Bounds(bounds.x - dx, bounds.y - dy, bounds.width + 2 * dx, bounds.height + 2 * dy);
    }

    public static Bounds union(Bounds a, Bounds b) {
        float left = Math.min(a.x, b.x);
        float top = Math.min(a.y, b.y);
        float right = Math.max(a.getRight(), b.getRight());
        float bottom = Math.max(a.getBottom(), b.getBottom());
        return new Bounds(left, top, right - left, bottom - top);
    }

    /** The area a and b share; an empty size where they do not meet. */
    public static Bounds intersect(Bounds a, Bounds b) {
        float left = Math.max(a.x, b.x);
        float top = Math.max(a.y, b.y);
        float right = Math.min(a.getRight(), b.getRight());
        float bottom = Math.min(a.getBottom(), b.getBottom());
        return new Bounds(left, top, Math.max(0, right - left), Math.max(0, bottom - top));
    }

    /** The box shrunk by dx on the left and right and dy on the top and bottom (PlotLayout grows it with negative values). */
    public static Bounds inset(Bounds bounds, float dx, float dy) {
        return translated(bounds, -dx, -dy);
    }

    /** Whether other lies wholly inside this box. */
    public boolean contains(Bounds other) {
        return other.x >= this.x && other.y >= this.y && other.getRight() <= getRight() && other.getBottom() <= getBottom();
    }

    /** True when a and b have the same corner and size. */
    public static boolean equal(Bounds a, Bounds b) {
        return a.x == b.x && a.y == b.y && a.width == b.width && a.height == b.height;
    }

    /** The top-left corner packed with UnitConverter.pack. */
    public long getLocation() {
        return UnitConverter.pack(this.x, this.y);
    }
}
