package app.layout;

/**
 * A gradient fill of a text run.
 */
public class GradientFill implements Cloneable {
    /**
     * A shallow copy.
     */
    public GradientFill copy() {
        try {
            return (GradientFill) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
