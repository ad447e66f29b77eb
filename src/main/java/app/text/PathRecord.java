package app.text;

import app.font.PathUtils;

/**
 * An affine transform as six values: x' = m11 * x + m21 * y + dx and y' = m12 * x + m22 * y + dy.
 */
public final class PathRecord {
    public float m11;
    public float m12;
    public float m21;
    public float m22;
    public float dx;
    public float dy;

    // The identity transform.
    public PathRecord() {
        this(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
    }

    public PathRecord(float m11, float m12, float m21, float m22, float dx, float dy) {
        this.m11 = m11;
        this.m12 = m12;
        this.m21 = m21;
        this.m22 = m22;
        this.dx = dx;
        this.dy = dy;
    }

    // Sets the transform to a scale by scale followed by a move down by offsetY; worked out from
    // PaintTask, which sets its hull transform from a shape's offsetY and scaleX.
    public void init(float offsetY, float scale) {
        this.m11 = scale;
        this.m12 = 0.0f;
        this.m21 = 0.0f;
        this.m22 = scale;
        this.dx = 0.0f;
        this.dy = offsetY;
    }

    public PathRecord copy() {
        return new PathRecord(this.m11, this.m12, this.m21, this.m22, this.dx, this.dy);
    }

    /** Whether the transform flattens everything onto a line or a point (its determinant is 0). */
    public boolean isDegenerate() {
        return this.m11 * this.m22 - this.m12 * this.m21 == 0.0f;
    }

    /**
     * The linear part taken apart as a scale along x and y, a shear of x by y and a rotation in
     * degrees: {scaleX, scaleY, shear, angle}.
     */
    public float[] toFloats() {
        float scaleX = (float) Math.sqrt(this.m11 * this.m11 + this.m12 * this.m12);
        float scaleY = (this.m11 * this.m22 - this.m12 * this.m21) / scaleX;
        float shear = (this.m11 * this.m21 + this.m12 * this.m22) / (scaleX * scaleY);
        float angle = (float) Math.toDegrees(Math.atan2(this.m12, this.m11));
        return new float[] {scaleX, scaleY, shear, angle};
    }

    public boolean isIdentity() {
        return this.m11 == 1.0f && this.m12 == 0.0f && this.m21 == 0.0f && this.m22 == 1.0f
                && this.dx == 0.0f && this.dy == 0.0f;
    }

    /**
     * Order 1 applies the translation after this transform; any other order applies it first.
     */
    public void translateWithOrder(float x, float y, int order) {
        multiply(new PathRecord(1.0f, 0.0f, 0.0f, 1.0f, x, y), order);
    }

    // The names the label layouts call these by: a translation applied first unless an order is given,
    // a box mapped through the transform, and the translation part set outright.
    public void translate(float x, float y) {
        translateWithOrder(x, y, 0);
    }

    public void translate(float x, float y, int order) {
        translateWithOrder(x, y, order);
    }

    public Bounds transform(Bounds bounds) {
        return transformBounds(bounds);
    }

    public Bounds applyTo(Bounds bounds) {
        return transformBounds(bounds);
    }

    // Adds t to be applied before this transform (ParagraphLinker appends a child's record to its parent's).
    public void append(PathRecord t) {
        multiply(t, 0);
    }

    // An identity transform places nothing differently.
    public boolean isEmpty() {
        return isIdentity();
    }

    public Bounds translate(Bounds bounds) {
        return transformBounds(bounds);
    }

    public void set(float x, float y) {
        this.dx = x;
        this.dy = y;
    }

    public void setTranslation(float x, float y) {
        set(x, y);
    }

    /**
     * Rotates by the angle in degrees, clockwise in a y-down space. Order as in translateWithOrder.
     */
    public void rotateWithOrder(float degrees, int order) {
        double radians = Math.toRadians(degrees);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        multiply(new PathRecord(cos, sin, -sin, cos, 0.0f, 0.0f), order);
    }

    /**
     * Scales x by sx and y by sy. Order as in translateWithOrder.
     */
    public void scaleWithOrder(float sx, float sy, int order) {
        multiply(new PathRecord(sx, 0.0f, 0.0f, sy, 0.0f, 0.0f), order);
    }

    // Combines t with this transform: order 1 applies this first and then t, otherwise t first.
    public void multiply(PathRecord t, int order) {
        PathRecord a = order == 1 ? copy() : t;
        PathRecord b = order == 1 ? t : copy();
        float n11 = a.m11 * b.m11 + a.m12 * b.m21;
        float n12 = a.m11 * b.m12 + a.m12 * b.m22;
        float n21 = a.m21 * b.m11 + a.m22 * b.m21;
        float n22 = a.m21 * b.m12 + a.m22 * b.m22;
        float ndx = a.dx * b.m11 + a.dy * b.m21 + b.dx;
        float ndy = a.dx * b.m12 + a.dy * b.m22 + b.dy;
        this.m11 = n11;
        this.m12 = n12;
        this.m21 = n21;
        this.m22 = n22;
        this.dx = ndx;
        this.dy = ndy;
    }

    // Measures the content in units of sx by sy: a point of the content is scaled before this
    // transform applies.
    public void setSize(float sx, float sy) {
        scaleWithOrder(sx, sy, 0);
    }

    /**
     * Transforms the first count points in place, each packed as two floats (x in the low 32 bits,
     * y in the high 32 bits).
     */
    public void transformPoints(long[] points, int count) {
        for (int i = 0; i < count; i++) {
            float x = Float.intBitsToFloat((int) points[i]);
            float y = Float.intBitsToFloat((int) (points[i] >>> 32));
            points[i] = UnitConverter.pack(this.m11 * x + this.m21 * y + this.dx, this.m12 * x + this.m22 * y + this.dy);
        }
    }

    /** The smallest rectangle holding the four transformed corners of bounds. */
    public Bounds transformBounds(Bounds bounds) {
        return PathUtils.applyRectTransform(bounds, this);
    }

    /**
     * The transform taking the rectangle from onto the rectangle to: its corners go to the
     * matching corners, so a size of the other sign mirrors. An empty from gives the identity.
     */
    public static PathRecord mapRect(Bounds from, Bounds to) {
        if (from.width == 0 || from.height == 0) {
            return new PathRecord();
        }
        float sx = to.width / from.width;
        float sy = to.height / from.height;
        return new PathRecord(sx, 0.0f, 0.0f, sy, to.x - from.x * sx, to.y - from.y * sy);
    }

    /**
     * Transforms one point packed as two floats (x in the low 32 bits, y in the high 32 bits).
     */
    public long transformPoint(long point) {
        long[] points = {point};
        transformPoints(points, 1);
        return points[0];
    }

    /**
     * Makes this a rotation by the angle in degrees around the packed point center (x in the low
     * half, y in the high half).
     */
    public void setRotation(float degrees, long center) {
        float cx = Float.intBitsToFloat((int) center);
        float cy = ListUtil.highFloat(center);
        this.m11 = 1.0f;
        this.m12 = 0.0f;
        this.m21 = 0.0f;
        this.m22 = 1.0f;
        this.dx = 0.0f;
        this.dy = 0.0f;
        translateWithOrder(-cx, -cy, 1);
        rotateWithOrder(degrees, 1);
        translateWithOrder(cx, cy, 1);
    }
}
