package app.text;

/**
 * The transforms of a drawing state: the world (user) transform, applied first, and the base
 * transform from page units to the device, applied after it. For a metafile's drawing context,
 * layout is the state it is read into, pageScale the scale of its page transform and transform the
 * combined transform, made again by updateTransform when either part changes.
 */
public final class TransformState {
    public PathRecord baseTransform = new PathRecord();
    public PathRecord userTransform = new PathRecord();
    public LayoutState layout;
    public float pageScale = 1.0f;
    public PathRecord transform = new PathRecord();

    public TransformState() {
    }

    public TransformState(LayoutState layout) {
        this.layout = layout;
    }

    /** The whole transform from drawing units to the device. */
    public PathRecord matrix() {
        PathRecord matrix = this.userTransform.copy();
        matrix.multiply(this.baseTransform, 1);
        return matrix;
    }

    /** The combined transform as updateTransform last made it. */
    public PathRecord getTransform() {
        return this.transform;
    }

    /** Combines the user transform, then the base transform, into transform. */
    public void updateTransform() {
        this.transform = matrix();
    }

    /**
     * Changes the user transform by the mode: 1 resets it to the identity (the matrix is not
     * used), 2 puts the matrix before it (the matrix applies first), 3 after it, 4 puts the matrix
     * in its place. The user transform is replaced, not changed in place, so saved states keep
     * theirs.
     */
    public void applyTransform(PathRecord m, int mode) {
        PathRecord next;
        switch (mode) {
        case 1:
            next = new PathRecord();
            break;
        case 2:
            next = this.userTransform.copy();
            next.multiply(m, 0);
            break;
        case 3:
            next = this.userTransform.copy();
            next.multiply(m, 1);
            break;
        default:
            next = m.copy();
            break;
        }
        this.userTransform = next;
        updateTransform();
    }
}
