package app.layout;

/**
 * Shape formatting of a chart element.
 */
public class ShapeFormat implements Cloneable {
    /**
     * A shallow copy.
     */
    public ShapeFormat copy() {
        try {
            return (ShapeFormat) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
