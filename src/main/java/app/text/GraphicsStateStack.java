package app.text;

/**
 * The saved states of a metafile's drawing context: save and restore, and containers, which
 * also start a new coordinate space inside the current one.
 */
public final class GraphicsStateStack {
    public final TransformState transform;
    public final ClipState clip;
    public final StateStack saved = new StateStack();

    public GraphicsStateStack(TransformState transform, ClipState clip) {
        this.transform = transform;
        this.clip = clip;
    }

    /**
     * Puts back the transforms and the clip saved under the id and kind; states saved after it are
     * dropped. An unknown id changes nothing.
     */
    public void restore(int stateId, int kind) {
        SavedState state = this.saved.popTo(stateId, kind);
        if (state == null) {
            return;
        }
        this.transform.baseTransform = (PathRecord) state.transforms.first;
        this.transform.userTransform = (PathRecord) state.transforms.second;
        this.transform.updateTransform();
        this.clip.region = (ShapeFragment) state.clip.first;
        this.clip.path = (ShapeFragment) state.clip.second;
    }

    /**
     * Saves the state as a container under the id. Inside the container, points go through the
     * container's transform and then the transform current before it; the container's own world
     * transform starts as the identity, and every clip set in it stays inside the clip current
     * before it.
     */
    public void beginContainer(int stateId, PathRecord containerTransform) {
        TransformState t = this.transform;
        this.saved.push(new SavedState(stateId, 1, new StatePair(t.baseTransform, t.userTransform),
                new StatePair(this.clip.region, this.clip.path)));
        PathRecord outer = t.matrix();
        t.baseTransform = containerTransform.copy();
        t.baseTransform.multiply(outer, 1);
        t.userTransform = new PathRecord();
        t.updateTransform();
        this.clip.region = this.clip.path;
    }
}
