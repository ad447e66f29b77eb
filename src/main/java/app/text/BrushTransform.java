package app.text;

/**
 * The transform an image brush applies to its image, which may be none.
 */
public final class BrushTransform {
    // Null when the brush has no transform.
    private PathRecord matrix;

    public BrushTransform(PathRecord matrix) {
        this.matrix = matrix;
    }

    // Gives the matrix to write, or null when there is none or it changes nothing, so that no
    // transform is written.
    public PathRecord toPathRecord() {
        return this.matrix == null || this.matrix.isIdentity() ? null : this.matrix;
    }

    /**
     * Combines t with the matrix as PathRecord.multiply does; a brush without a matrix starts
     * from the identity.
     */
    public void multiply(PathRecord t, int order) {
        if (this.matrix == null) {
            this.matrix = new PathRecord();
        }
        this.matrix.multiply(t, order);
    }

    /**
     * Moves the matrix as PathRecord.translateWithOrder does; a brush without a matrix starts from
     * the identity.
     */
    public void translateWithOrder(float x, float y, int order) {
        if (this.matrix == null) {
            this.matrix = new PathRecord();
        }
        this.matrix.translateWithOrder(x, y, order);
    }
}
