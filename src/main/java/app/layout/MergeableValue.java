package app.layout;

/**
 * A style value made of parts that can be merged with another value of its kind, or reduced to
 * the parts that differ from a base value.
 */
public interface MergeableValue extends InheritableValue {
    /** This value laid over other, which may be null. */
    MergeableValue mergeWith(MergeableValue other);

    /** Drops from this value the parts equal to those of base. */
    void diffFrom(MergeableValue base);
}
