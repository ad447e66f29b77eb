package app.layout;

/**
 * An HTML element that a paragraph is made from: the element, the context whose styles it may
 * use, and the declarations of its own style attribute.
 */
public class ParagraphElement {
    public ElementNode tag;
    public ElementStyleContext context;
    public ElementHandler style;

    public ElementNode getTag() {
        return this.tag;
    }

    public ElementHandler getStyle() {
        return this.style;
    }
}
