package app.layout;

/**
 * A formatting attribute that is combined with the same attribute of a base style.
 */
public interface MergeableAttribute extends DuplicableValue {
    /** A new attribute: this one laid over base. */
    MergeableAttribute mergeWith(MergeableAttribute base);

    /** Takes out what this attribute repeats from base. */
    void applyFrom(MergeableAttribute base);

    boolean isDirty();
}
