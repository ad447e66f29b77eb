package app.text;

import android.graphics.Path;

/**
 * The clip of a drawing state as an outline in device space; null when nothing is clipped. Inside
 * a container, region is the clip of the state around it: every clip set stays inside it.
 */
public final class ClipState {
    public ShapeFragment path;
    public ShapeFragment region;

    /**
     * Combines the mask with the clip by the mode: 1 keeps what is in both, 2 what is in either,
     * 3 what is in one only, 4 what is in the clip and not in the mask, 5 (and any other) puts the
     * mask in place of the clip.
     */
    public void combine(ClipPathMask mask, int mode) {
        Path.Op op = RegionConverter.toOp(mode);
        if (op == null) {
            this.path = mask.outline.copy();
            keepInRegion();
            return;
        }
        if (this.path == null && (op == Path.Op.INTERSECT)) {
            this.path = mask.outline.copy();
            keepInRegion();
            return;
        }
        if (this.path == null && op == Path.Op.UNION) {
            return;
        }
        Path current = (this.path != null ? this.path : ShapeFragment.fromRect(RegionConverter.INFINITE)).toPath();
        current.op(mask.outline.toPath(), op);
        this.path = ShapeFragment.fromPath(current);
        keepInRegion();
    }

    // Cuts the clip down to the region around it, when there is one.
    private void keepInRegion() {
        if (this.region == null) {
            return;
        }
        Path current = this.path.toPath();
        current.op(this.region.toPath(), Path.Op.INTERSECT);
        this.path = ShapeFragment.fromPath(current);
    }

    /** Moves the clip by the offset, packed as two floats in device units. */
    public void offset(long offset) {
        if (this.path == null) {
            return;
        }
        ShapeFragment moved = this.path.copy();
        moved.transform(new PathRecord(1.0f, 0.0f, 0.0f, 1.0f, Float.intBitsToFloat((int) offset),
                ListUtil.highFloat(offset)));
        this.path = moved;
    }
}
