package app.layout;

/**
 * The text properties of a chart element (txPr): the body properties and the paragraph whose
 * properties apply to the element's text. It is blank while neither is set.
 */
public class ChartItemsRef {
    public Settings2 bodyProperties;
    public Layout2 paragraph;

    public boolean isBlank() {
        return this.bodyProperties == null && this.paragraph == null;
    }

    /** The body properties, created on first use. */
    public Settings2 getBodyProperties() {
        if (this.bodyProperties == null)
            this.bodyProperties = new Settings2();
        return this.bodyProperties;
    }

    /** The paragraph, created on first use. */
    public Layout2 getParagraph() {
        if (this.paragraph == null)
            this.paragraph = new Layout2();
        return this.paragraph;
    }

    /** The font of the text: its paragraph's default run properties (a data table reads its size). */
    public TextFormat getFont() {
        return new TextFormat(getParagraph().getParagraphProps().getProperties());
    }

    /** A copy with copies of the body properties and the paragraph. */
    public ChartItemsRef copy() {
        ChartItemsRef copy = new ChartItemsRef();
        if (this.bodyProperties != null)
            copy.bodyProperties = this.bodyProperties.copy();
        if (this.paragraph != null)
            copy.paragraph = this.paragraph.copy();
        return copy;
    }
}
