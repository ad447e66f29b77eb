package app.layout;

import app.text.PathRecord;
import app.text.UnitConverter;

/**
 * Placement of a shape: the origin it is drawn at, its scale factors, the size of its source
 * content and its rotation. The transform scales the source, moves it to the origin and then
 * turns it by the rotation.
 */
public class Geometry2 {
    public double originX;
    public double originY;
    public double scaleX = 1.0;
    public double scaleY = 1.0;
    public double sourceWidth;
    public double sourceHeight;
    public ArcAngle rotation = new ArcAngle();
    /** The subtype code of the shape placed (a drawing element's getCountI and setSubtype). */
    public int code;

    public Geometry2() {
    }

    public Geometry2 copy() {
        Geometry2 copy = new Geometry2();
        copyBaseFields(copy);
        return copy;
    }

    /**
     * Copies the fields of this class into target; the rotation is copied, not shared.
     */
    public final void copyBaseFields(Geometry2 target) {
        target.originX = this.originX;
        target.originY = this.originY;
        target.scaleX = this.scaleX;
        target.scaleY = this.scaleY;
        target.sourceWidth = this.sourceWidth;
        target.sourceHeight = this.sourceHeight;
        target.rotation = this.rotation != null ? this.rotation.copy() : null;
        target.code = this.code;
    }

    /**
     * The scale and the move to the origin, without the rotation.
     */
    public PathRecord toMatrix() {
        return new PathRecord(getScaleX(), 0.0f, 0.0f, getScaleY(), (float) this.originX, (float) this.originY);
    }

    /**
     * The full transform: toMatrix followed by the rotation.
     */
    public PathRecord getTransformMatrix() {
        PathRecord matrix = toMatrix();
        matrix.rotateWithOrder(getRotation(), 1);
        return matrix;
    }

    public void scale(double scaleX, double scaleY) {
        this.scaleX *= scaleX;
        this.scaleY *= scaleY;
    }

    public void translate(float panX, float panY) {
        this.originX += panX;
        this.originY += panY;
    }

    public float getScaleX() {
        return (float) this.scaleX;
    }

    public float getScaleY() {
        return (float) this.scaleY;
    }

    /**
     * The rotation in degrees (ArcAngle.toDegrees gives radians); 0 when none is set.
     */
    public float getRotation() {
        return this.rotation != null ? (float) Math.toDegrees(this.rotation.toDegrees()) : 0.0f;
    }

    /**
     * The origin packed as two floats: x in the low 32 bits, y in the high 32 bits.
     */
    public final long getPackedOrigin() {
        return UnitConverter.pack((float) this.originX, (float) this.originY);
    }
}
