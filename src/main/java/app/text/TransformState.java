package app.text;

/**
 * The transforms of a drawing state: the world (user) transform, applied first, and the base
 * transform from page units to the device, applied after it.
 */
public final class TransformState {
    public PathRecord baseTransform = new PathRecord();
    public PathRecord userTransform = new PathRecord();

    /** The whole transform from drawing units to the device. */
    public PathRecord matrix() {
        PathRecord matrix = this.userTransform.copy();
        matrix.multiply(this.baseTransform, 1);
        return matrix;
    }
}
