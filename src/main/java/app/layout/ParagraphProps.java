package app.layout;

/**
 * Paragraph properties of a text body.
 */
public class ParagraphProps implements Cloneable {
    /** The list level of the paragraph (0 for the first level). */
    public int level;

    /** Set when the paragraph is shown with its own properties; a chart text counts as visible by its first paragraph. */
    public boolean visible;

    /** The run properties the paragraph's runs fall back to; made on first use. */
    public ProtoMessage runProps;

    /**
     * The list level, an index into a list style's levels.
     */
    public int getSize() {
        return this.level;
    }

    /**
     * The default run properties of the paragraph, made empty on first use.
     */
    public ProtoMessage getProperties() {
        if (this.runProps == null) {
            this.runProps = new ProtoMessage();
        }
        return this.runProps;
    }

    /**
     * A copy with its own run properties.
     */
    public ParagraphProps copy() {
        ParagraphProps result;
        try {
            result = (ParagraphProps) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.runProps != null) {
            result.runProps = this.runProps.copy();
        }
        return result;
    }
}
