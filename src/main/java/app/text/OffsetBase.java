package app.text;

/**
 * Places an item of a given size along one axis relative to a reference position.
 */
public abstract class OffsetBase {
    public boolean horizontal;
    public int kind;

    public OffsetBase(boolean horizontal, int kind) {
        this.horizontal = horizontal;
        this.kind = kind;
    }

    public abstract float measure(float rect, float dim);

    public abstract float positionStart(float rect, float dim);

    public abstract float positionCenter(float rect, float dim);

    public abstract float positionEnd(float rect, float dim);
}
