package app.layout;

import java.util.ArrayList;

/**
 * A record of a shape with its record type and the records it holds; as Snapshot's base, a copyable
 * item under a parent container.
 */
public class ShapeBase implements Cloneable {
    public final int recordType;
    public ArrayList<Object> records = new ArrayList<>();
    public DocumentContainer parent;

    public ShapeBase(int recordType) {
        this.recordType = recordType;
    }

    public ShapeBase(DocumentContainer parent) {
        this(0);
        this.parent = parent;
    }

    /** A copy whose own parts are copies too; the base's copy is a clone with its own records list (Snapshot overrides it). */
    public ShapeBase copyDeep() {
        ShapeBase copy = (ShapeBase) cloneAsObject();
        copy.records = new ArrayList<>(records);
        return copy;
    }

    /** A field-by-field copy. */
    public Object cloneAsObject() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gives the copy its own parts; the base holds no part beyond its fields, so there is nothing to copy. */
    public void deepCopyInto(ShapeBase copy) {
    }

    /**
     * The first held record of the given class, or null when there is none.
     */
    public Object getRecord(Class<?> type) {
        for (Object record : records) {
            if (type.isInstance(record)) {
                return record;
            }
        }
        return null;
    }
}
