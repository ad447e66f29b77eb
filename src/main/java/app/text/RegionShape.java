package app.text;

/**
 * A node of a metafile region: a rectangle, a path, the empty or the infinite region, or two
 * regions combined. Types 1 to 5 combine left and right (1 both, 2 either, 3 one only, 4 left and
 * not right, 5 right and not left); 0x10000000 is a rectangle, 0x10000001 a path, 0x10000002 empty
 * and 0x10000003 infinite.
 */
public final class RegionShape {
    public static final int RECT = 0x10000000;
    public static final int PATH = 0x10000001;
    public static final int EMPTY = 0x10000002;
    public static final int INFINITE = 0x10000003;

    public final int type;
    public Bounds rect;
    public ShapeFragment path;
    public RegionShape left;
    public RegionShape right;

    public RegionShape(int type) {
        this.type = type;
    }
}
