/*
 * A copyable shape style holding a light rig and references to a theme's line, fill, effect and
 * font styles. equals and hashCode look at the superclass state and rig only, so the references
 * play no part in them. copy gives the rig its own copy, while cloneRaw returns the plain clone.
 * The reference getters make a reference when none is set, so they never return null.
 */
package app.layout;

import app.text.ObjectUtils;

public final class ShapeStyle extends CopyableValue {


    @Override
    public final boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        } else {
            // The cast runs only after super.equals has accepted obj, and the rigs are compared
            // through ObjectUtils.safeEquals.
            ShapeStyle other = (ShapeStyle) obj;
            return ObjectUtils.safeEquals(other.rig, this.rig);
        }
    }

    @Override
    public final int getCode() {
        return 3;
    }

    /**
     * The 3 XORed in is the same code getCode reports, and the style references don't enter the
     * hash.
     */
    @Override
    public final int hashCode() {
        // A rig that isn't set hashes as 0.
        return 3 ^ (this.rig == null ? 0 : this.rig.hashCode());
    }

    @Override
    public final ShapeStyle copy() {
        ShapeStyle r;
        try {
            r = (ShapeStyle) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        // Only rig is replaced with its own copy; the four references are left as clone() made
        // them.
        if (this.rig != null) {
            r.rig = this.rig.copy();
        }
        return r;
    }

    @Override
    public final Object cloneRaw() {
        try {
            // Unlike copy, returns the clone as it is, rig included.
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
    public LightRig rig;
    /** The references into the theme's style matrix and font collections; null when not set. */
    public StyleReference lineRef;
    public StyleReference fillRef;
    public StyleReference effectRef;
    public FontReference fontRef;

    /** True when none of the style references is set. */
    public boolean isEmpty() {
        // rig plays no part in this check.
        return this.lineRef == null && this.fillRef == null && this.effectRef == null && this.fontRef == null;
    }

    /** The line reference, made (index 0, no colour) when it isn't set yet. */
    public StyleReference getLineRef() {
        if (this.lineRef == null) {
            this.lineRef = new StyleReference();
        }
        return this.lineRef;
    }

    /**
     * Made on the first call, like getLineRef.
     */
    public StyleReference getFillRef() {
        if (this.fillRef == null) {
            this.fillRef = new StyleReference();
        }
        return this.fillRef;
    }

    public StyleReference getEffectRef() {
        if (this.effectRef == null) {
            this.effectRef = new StyleReference();
        }
        return this.effectRef;
    }

    public FontReference getFontRef() {
        if (this.fontRef == null) {
            this.fontRef = new FontReference();
        }
        return this.fontRef;
    }
}
