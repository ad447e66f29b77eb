package app.layout;

/**
 * A cache key whose hash is accumulated from its parts by addHashes. The hash is computed by
 * prepare, or on the first hashCode call.
 */
public abstract class HashedKey {
    public ShapedText source;
    public int hash;
    public boolean prepared;

    public HashedKey(ShapedText source) {
        this.source = source;
    }

    public abstract void addHashes();

    public final void prepare() {
        this.hash = 17;
        addHashes();
        this.prepared = true;
    }

    public final void hashInt(int value) {
        this.hash = this.hash * 31 + value;
    }

    /**
     * Adds each element; a null array adds nothing, like an empty one.
     */
    public final void hashArray(int[] values) {
        if (values == null) {
            return;
        }
        for (int value : values) {
            hashInt(value);
        }
    }

    /**
     * True when other is a key of exactly this class.
     */
    public final boolean isSameType(Object other) {
        return other != null && other.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        if (!this.prepared) {
            prepare();
        }
        return this.hash;
    }
}
