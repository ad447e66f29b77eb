package app.layout;

/**
 * The lighting set on a shape: rig holds the direction the light shines from (a code of
 * Units.lightRigTypes), dir the preset rig (a code of Units.lightDirections), as the scene reader
 * fills them; and its rotation, if any. A style that is copied takes its own rig through copy.
 * As a colour (EffectRenderer's lightened shadow), red, green and blue in 0..1 and the modifiers.
 */
public class LightRig extends Properties implements Cloneable {
    public int rig;
    public int dir;
    public Rotation3D rotation;
    public double red;
    public double green;
    public double blue;

    @Override
    public int getTypeCode() {
        return 1;
    }

    @Override
    public app.text.ColorValue toColor(Theme theme) {
        return new app.text.ColorValue(255, (int) Math.round(red * 255), (int) Math.round(green * 255), (int) Math.round(blue * 255));
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    // A rig is equal only to itself, as before it was a colour too.
    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    /**
     * A field-by-field copy with its own rotation, so later changes to either rig don't reach the
     * other.
     */
    public LightRig copy() {
        try {
            LightRig copy = (LightRig) clone();
            copyBaseTo(copy);
            if (this.rotation != null) {
                copy.rotation = (Rotation3D) this.rotation.copy();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
