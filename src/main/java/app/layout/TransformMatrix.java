package app.layout;

/**
 * A transform applied to a text run.
 */
public class TransformMatrix implements Cloneable {
    /**
     * A shallow copy.
     */
    public TransformMatrix copy() {
        try {
            return (TransformMatrix) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
