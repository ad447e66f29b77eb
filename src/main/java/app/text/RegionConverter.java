package app.text;

import android.graphics.Path;

/**
 * Turns metafile regions into outlines.
 */
public final class RegionConverter {
    // Far larger than any page: the infinite region.
    private static final Bounds INFINITE = new Bounds(-1.0e7f, -1.0e7f, 2.0e7f, 2.0e7f);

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
        Path.Op op;
        switch (region.type) {
        case 1:
            op = Path.Op.INTERSECT;
            break;
        case 2:
            op = Path.Op.UNION;
            break;
        case 3:
            op = Path.Op.XOR;
            break;
        case 4:
            op = Path.Op.DIFFERENCE;
            break;
        default:
            op = Path.Op.REVERSE_DIFFERENCE;
            break;
        }
        left.op(right, op);
        return ShapeFragment.fromPath(left);
    }
}
