package app.layout;

/**
 * The lighting set on a shape: rig holds the direction the light shines from (a code of
 * Units.lightRigTypes), dir the preset rig (a code of Units.lightDirections), as the scene reader
 * fills them; and its rotation, if any. A style that is copied takes its own rig through copy.
 */
public class LightRig implements Cloneable {
    public int rig;
    public int dir;
    public Rotation3D rotation;

    /**
     * A field-by-field copy with its own rotation, so later changes to either rig don't reach the
     * other.
     */
    public LightRig copy() {
        try {
            LightRig copy = (LightRig) clone();
            if (this.rotation != null) {
                copy.rotation = (Rotation3D) this.rotation.copy();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
