package app.text;

import android.graphics.Path;

/**
 * Turns metafile regions into outlines.
 */
public final class RegionConverter {
    // Far larger than any page: the infinite region (ClipPathMask, ClipState and GroupBuilder take
    // it too).
    static final Bounds INFINITE = new Bounds(-1.0e7f, -1.0e7f, 2.0e7f, 2.0e7f);

    private RegionConverter() {
    }

    /** The outline covering the region, in the region's own units. */
    public static ShapeFragment toPath(RegionShape region) {
        switch (region.type) {
        case RegionShape.RECT:
            return ShapeFragment.fromRect(region.rect);
        case RegionShape.PATH:
            return region.path.copy();
        case RegionShape.EMPTY:
            return new ShapeFragment();
        case RegionShape.INFINITE:
            return ShapeFragment.fromRect(INFINITE);
        default:
            break;
        }
        Path left = toPath(region.left).toPath();
        Path right = toPath(region.right).toPath();
        Path.Op op = toOp(region.type);
        if (op == null) {
            op = Path.Op.REVERSE_DIFFERENCE;
        }
        left.op(right, op);
        return ShapeFragment.fromPath(left);
    }

    /**
     * The path operation of a combine mode: 1 keeps what is in both, 2 what is in either, 3 what is
     * in one only, 4 what is in the first and not in the second; null for any other mode.
     */
    public static Path.Op toOp(int mode) {
        switch (mode) {
        case 1:
            return Path.Op.INTERSECT;
        case 2:
            return Path.Op.UNION;
        case 3:
            return Path.Op.XOR;
        case 4:
            return Path.Op.DIFFERENCE;
        default:
            return null;
        }
    }
}
