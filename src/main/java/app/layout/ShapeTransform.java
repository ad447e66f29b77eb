package app.layout;

import app.text.ListUtil;
import app.text.HashUtil;
import app.text.NumberUtil;
import app.text.ObjectUtils;

/**
 * A cloneable shape transform of flags, an optional effect, an angle defaulting to 180 minutes and
 * a scale defaulting to 1.
 */
public final class ShapeTransform implements Cloneable {

    /**
     * Default value 0
     */
    public int flags;
    /**
     * Default value - null
     */
    public CopyableValue effect;

    public ArcAngle angle = ArcAngle.fromMinutes(180.0);

    public double scale = 1.0;

    public final ShapeTransform copy() {
        ShapeTransform clone = null;
        try {
            clone = (ShapeTransform) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        // The angle and effect are copied so the clone can change them without touching this
        // instance; a null effect stays null.
        clone.angle = this.angle.copy();
        clone.flags = this.flags;
        clone.scale = this.scale;
        if (this.effect != null)
            clone.effect = this.effect.copy();
        return clone;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!ListUtil.sameClass(this, other)) return false;
        ShapeTransform t = (ShapeTransform) other;
        // Scale is compared through NumberUtil.isEqual rather than by plain equality.
        return t.flags == this.flags && NumberUtil.isEqual(t.scale, this.scale) &&
                ObjectUtils.safeEquals(t.angle, this.angle) && ObjectUtils.safeEquals(t.effect, this.effect);
    }

    @Override
    public final int hashCode() {
        // Hashing XORs the same fields equals compares, with the effect skipped when null.
        int code = this.angle.hashCode() ^ this.flags ^ HashUtil.hash(this.scale);
        if (this.effect != null)
            code ^= this.effect.hashCode();
        return code;
    }
}
