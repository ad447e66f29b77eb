package app.text;

/**
 * The transform an image brush applies to its image, which may be none.
 */
public final class BrushTransform {
    // Null when the brush has no transform.
    private final PathRecord matrix;

    public BrushTransform(PathRecord matrix) {
        this.matrix = matrix;
    }

    // Gives the matrix to write, or null when there is none or it changes nothing, so that no
    // transform is written.
    public PathRecord toPathRecord() {
        return this.matrix == null || this.matrix.isIdentity() ? null : this.matrix;
    }
}
