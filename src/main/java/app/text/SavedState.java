package app.text;

/**
 * A saved drawing state: the id it was saved under, its kind (0 for a saved state, 1 for a
 * container), the transforms (base, user) and the clip (region, path).
 */
public final class SavedState {
    public final int id;
    public final int kind;
    public final StatePair transforms;
    public final StatePair clip;

    public SavedState(int id, int kind, StatePair transforms, StatePair clip) {
        this.id = id;
        this.kind = kind;
        this.transforms = transforms;
        this.clip = clip;
    }
}
