package app.layout;

/**
 * Plain label and count pair, copied by field.
 */
public final class LabelCount implements Cloneable {
    public String label;

    public int count;

    /**
     * Return a shallow copy of this object.
     *
     * @return A shallow copy of this object.
     */
    public final LabelCount copy() {
        try {
            return (LabelCount) clone();
        } catch (CloneNotSupportedException exc) {
            throw new IllegalStateException(exc);
        }
    }
}
