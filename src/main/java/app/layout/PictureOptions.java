package app.layout;

/**
 * The picture options of a chart series or data point (c:pictureOptions).
 */
public class PictureOptions implements Cloneable {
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
