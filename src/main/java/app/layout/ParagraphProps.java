package app.layout;

/**
 * Paragraph properties of a text body.
 */
public class ParagraphProps implements Cloneable {
    /**
     * A shallow copy.
     */
    public ParagraphProps copy() {
        try {
            return (ParagraphProps) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
