package app.layout;

/**
 * The picture options of a chart series or data point (c:pictureOptions).
 */
public class PictureOptions implements Cloneable {
    public boolean applyToEnd;
    public boolean applyToFront;
    public boolean applyToSides;
    /** The picture format code (stretch, stack or stack and scale). */
    public int format;
    /** The units per stacked picture; NaN when not set. */
    public double stackUnit = Double.NaN;

    /**
     * A shallow copy.
     */
    public PictureOptions copy() {
        try {
            return (PictureOptions) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
