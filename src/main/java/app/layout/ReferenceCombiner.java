package app.layout;

/**
 * An operator of a field formula that joins two reference values.
 */
public abstract class ReferenceCombiner {
    /** The operator's precedence rank. */
    public abstract int getPriority();

    /** The value the operator gives for the two references. */
    public abstract FieldData combine(ReferenceValue first, ReferenceValue second);
}
