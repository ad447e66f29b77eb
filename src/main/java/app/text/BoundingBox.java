package app.text;

/**
 * The smallest axis-aligned rectangle holding a set of grid points.
 */
public class BoundingBox {
    public long minX;
    public long minY;
    public long maxX;
    public long maxY;
    // Three values of a font's record, with the kind of record: ascent, descent and line
    // spacing of a font's lines, or a COLR base glyph (glyph id, first layer, layer count).
    public int first;
    public int second;
    public int third;
    public int kind;

    public BoundingBox() {
    }

    public BoundingBox(int first, int second, int third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
