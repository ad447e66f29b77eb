package app.layout;

/**
 * A value that can be made read-only; changing a read-only value throws.
 */
public abstract class ModifiableValue {
    public boolean readOnly;

    /** Throws when the value is read-only; mutating methods call it first. */
    public void ensureWritable() {
        if (this.readOnly) {
            throw new IllegalStateException("The value is read-only and cannot be changed.");
        }
    }
}
