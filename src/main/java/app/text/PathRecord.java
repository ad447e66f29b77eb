package app.text;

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

    public PathRecord copy() {
        return new PathRecord(this.m11, this.m12, this.m21, this.m22, this.dx, this.dy);
    }

    public boolean isIdentity() {
        return this.m11 == 1.0f && this.m12 == 0.0f && this.m21 == 0.0f && this.m22 == 1.0f
                && this.dx == 0.0f && this.dy == 0.0f;
    }
}
