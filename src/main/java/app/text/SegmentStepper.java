package app.text;

import app.font.PathUtils;

/**
 * Steps along a path segment by segment, adding up the length covered so far. segmentLength is
 * the length of the last segment stepped over. A false result stops the walk.
 */
public abstract class SegmentStepper {
    public float covered;
    public float segmentLength;

    /** Steps over the straight segment from start to end. */
    public boolean advanceStep(long start, long end) {
        this.segmentLength = PathUtils.distance(start, end);
        this.covered += this.segmentLength;
        return true;
    }

    /** Steps over the cubic curve from start to end with control points control1 and control2. */
    public abstract boolean stepSegment(long start, long end, long control1, long control2);
}
