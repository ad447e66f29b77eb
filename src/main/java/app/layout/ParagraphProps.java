package app.layout;

/**
 * Paragraph properties of a text body.
 */
public class ParagraphProps implements Cloneable {
    /** The list level of the paragraph (0 for the first level). */
    public int level;

    /**
     * The list level, an index into a list style's levels.
     */
    public int getSize() {
        return this.level;
    }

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
