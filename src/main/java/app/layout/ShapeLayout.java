/*
 * Holds layout data for either a 3D shape or a data label. The first constructor only stores its
 * arguments. The second derives a normalized angle range (minX to maxX) from a DataLabelLayout,
 * keeps the label's angle in minY, and builds two offset bounds around the parent bounds. The
 * static helpers pack a rotated PointOffset and find the signed shortest turn between two angles.
 */
package app.layout;

import app.font.DataLabel;
import app.text.Bounds;
import app.text.NumberUtil;
import app.text.PointOffset;

public final class ShapeLayout {
    public Bounds startPoint;
    public Bounds endPoint;
    public double minX, minY, maxX;

    public DataLabelLayout shape;

    /** The 3D layout of a shape's paths, to the given depth and clipped or not (BevelShapeElement): it keeps what it is given. */
    public ShapeProperties properties;
    public float depth;
    public boolean clip;
    public Owner context;

    public ShapeLayout(ShapeProperties properties, float depth, boolean clip, Owner context) {
        this.properties = properties;
        this.depth = depth;
        this.clip = clip;
        this.context = context;
    }


    public ShapeLayout(DataLabelLayout shape) {
        this.shape = shape;
        double start = shape.startAngle;
        double span = shape.angleSpan;
        if (span < 0) {
            start += span; // a negative span is turned into a positive one from its other end
            span = Math.abs(span);
        }
        // After the swap, the range runs from start to start+span; start 30 with span -90 becomes
        // start -60 with span 90, so maxX is normalizeAngle(30).
        this.minX = NumberUtil.normalizeAngle(start);
        this.minY = shape.getAngle();

        float deadZone = DataLabel.toEmuInt(3);
        this.maxX = NumberUtil.normalizeAngle(minX + span);
        Bounds b = this.shape.bounds;
        // r is the diagonal of the label bounds widened by three dead zones; a 3 by 4 box gives 5
        // plus 3 times deadZone.
        float r = (float) Math.sqrt(b.width * b.width + b.height * b.height);
        r += 3 * deadZone;
        Bounds op = this.shape.parentBounds;
        // When parent width and height differ by about 1 or less, the parent is shifted by -r/2 on
        // both axes; otherwise by -r/2 in x and -(label height + deadZone) in y.
        if (NumberUtil.nearlyEqual(op.width, op.height, 1)) {
            op = Bounds.translated(op, -r / 2f, -r / 2f);
        } else {
            op = Bounds.translated(op, -r / 2f, -(b.height + deadZone));
        }
        startPoint = op;

        // endPoint starts again from the unshifted parent, moved by half the label size plus one
        // dead zone on each axis.
        op = this.shape.parentBounds;
        b = this.shape.bounds;
        op = Bounds.translated(op,
                (b.width + deadZone * 2) / 2f,
                (b.height + deadZone * 2) / 2f);
        endPoint = op;
    }

    public static long roundedDistance(Bounds bb, double rotation) {
        return new PointOffset(bb, 0.0, rotation).pack();
    }

    public static double shortestAngleDelta(double r1, double r2) {
        r1 = NumberUtil.normalizeAngle(r1);
        r2 = NumberUtil.normalizeAngle(r2);
        double theta = NumberUtil.normalizeAngle(r2 - r1);
        double counterTheta = NumberUtil.normalizeAngle(r1 - r2);
        // Both directions are normalized and the smaller wins, with the counter direction
        // negative; theta 300 and counterTheta 60 give -60.
        return theta > counterTheta ? -counterTheta : theta;
    }
}
