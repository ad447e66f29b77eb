package app.layout;

import app.text.ObjectUtils;

public final class ShapeStyle extends CopyableValue {


    @Override
    public final boolean equals(Object obj) {
        // Equal when the base comparison passes and the rigs are equal.
        if (!super.equals(obj)) {
            return false;
        } else {
            ShapeStyle other = (ShapeStyle) obj;
            return ObjectUtils.safeEquals(other.rig, this.rig);
        }
    }

    @Override
    public final int getCode() {
        return 3;
    }

    @Override
    public final int hashCode() {
        // Needs rig to be set.
        return 3 ^ this.rig.hashCode();
    }

    /**
     * The copy gets its own rig, so changes to one style do not reach the other.
     */
    @Override
    public final CopyableValue copy() {
        ShapeStyle r;
        try {
            r = (ShapeStyle) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.rig != null) {
            r.rig = this.rig.copy();
        }
        return r;
    }

    @Override
    public final Object cloneRaw() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
    public LightRig rig;
}
