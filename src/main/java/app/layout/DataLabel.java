package app.layout;

/**
 * A data label of a chart series or point (c:dLbl).
 */
public class DataLabel implements Cloneable {
    /**
     * A shallow copy.
     */
    public DataLabel copy() {
        try {
            return (DataLabel) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
