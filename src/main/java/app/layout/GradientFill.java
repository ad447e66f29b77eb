package app.layout;

/**
 * A length in hundredths of a point, as a text run's formatting holds its kerning (key 8),
 * character spacing (key 15) and font size (key 17).
 */
public class GradientFill implements Cloneable {
    public int value;

    public GradientFill(int value) {
        this.value = value;
    }

    /** The length in points. */
    public double getPoints() {
        return this.value / 100.0;
    }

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

    /** getPoints, under the name PropertyAccessor calls. */
    public double toDouble() {
        return getPoints();
    }
}
