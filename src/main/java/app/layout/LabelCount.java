package app.layout;

/**
 * Plain label and count pair, copied by field.
 */
public final class LabelCount implements Cloneable {
    public String label;

    public int count;

    /** As a formula or number format of chart data: its text, and its direction code (0 for none). */
    public String text;

    public int direction;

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
