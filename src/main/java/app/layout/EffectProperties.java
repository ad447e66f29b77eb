package app.layout;

/**
 * The 3D settings a shape's effects are drawn with: the scene rotation about each axis, the
 * rotation the shape has of its own, extrusion depth and how the result is put together.
 */
public class EffectProperties {
    /** Whether the shape is drawn in 3D at all. */
    public boolean enabled3d;
    /** The rotation in the drawing plane, in degrees, and the shape's own rotation it adds to. */
    public float rotation;
    public float baseRotation;
    /** The camera rotation about the x and y axes, in degrees. */
    public float rotationX;
    public float rotationY;
    /** The oblique skew of the camera, in degrees. */
    public float skew;
    /** The extrusion depth; 0 for a flat shape. */
    public float depth;
    /** The camera mode; 2 is the one that never turns a shape edge-on. */
    public int mode;
    /** The shape stays flat in its plane however the scene is rotated. */
    public boolean flat;
    /** Text is kept flat in front of the shape instead of being turned with it. */
    public boolean preserveText;
    /** Effects are drawn on the shape's drawn items merged into one outline. */
    public boolean merged;

    /** A copy that can be changed without changing these settings. */
    public EffectProperties copy() {
        EffectProperties copy = new EffectProperties();
        copy.enabled3d = this.enabled3d;
        copy.rotation = this.rotation;
        copy.baseRotation = this.baseRotation;
        copy.rotationX = this.rotationX;
        copy.rotationY = this.rotationY;
        copy.skew = this.skew;
        copy.depth = this.depth;
        copy.mode = this.mode;
        copy.flat = this.flat;
        copy.preserveText = this.preserveText;
        copy.merged = this.merged;
        return copy;
    }
}
