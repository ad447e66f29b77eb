package app.layout;

/**
 * A font of a text run (latin, east asian, complex script or symbol).
 */
public class FontProps implements Cloneable {
    /**
     * A shallow copy.
     */
    public FontProps copy() {
        try {
            return (FontProps) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
