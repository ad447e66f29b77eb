/*
 * A ShapeBase whose copyDeep clones itself, lets deepCopyInto fill the clone, and then gives the
 * clone its own records list. cloneAsObject returns clone() without those extra steps.
 */
package app.layout;

public final class Snapshot extends ShapeBase {

    @Override
    public final ShapeBase copyDeep() {
        try {
            Snapshot clone = (Snapshot) this.clone();
            this.deepCopyInto(clone);
            // The clone's list is replaced after deepCopyInto, so it becomes a new ArrayList
            // holding the same record objects; the records themselves are not copied.
            clone.records = new java.util.ArrayList<>(this.records);
            return clone;
        } catch (CloneNotSupportedException e) {
            // should never happen
            throw new IllegalStateException(e);
        }
    }
    /**
     * Creates a Snapshot with a parent.
     */
    public Snapshot(DocumentContainer actual) { super(actual); }

    @Override
    public final Object cloneAsObject() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);	//should never happen
        }
    }

}
