package app.layout;

/**
 * What the elements of one HTML document share while they are turned into paragraphs: the
 * paragraph styles of the document.
 */
public class ElementStyleContext {
    public ParagraphStyleSheet styles = new ParagraphStyleSheet();

    public ParagraphStyleSheet getStyles() {
        return this.styles;
    }
}
