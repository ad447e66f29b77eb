package app.layout;

/**
 * The lighting set on a shape. A style that is copied takes its own rig through copy.
 */
public class LightRig implements Cloneable {
    /**
     * A field-by-field copy, so later changes to either rig don't reach the other.
     */
    public LightRig copy() {
        try {
            return (LightRig) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
