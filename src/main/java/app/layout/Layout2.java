package app.layout;

/**
 * A paragraph of a text body. Its style's size is the list level the paragraph is at.
 */
public class Layout2 {
    public ParagraphProps style;

    public ParagraphProps getStyle() {
        return this.style;
    }
}
