package app.layout;

/**
 * A rule of a style sheet: the selectors it applies to and the declarations it gives the
 * elements they match.
 */
public class ParagraphGroup {
    public Selector[] items;
    public ElementHandler handler;

    public ParagraphGroup(Selector[] items, ElementHandler handler) {
        this.items = items;
        this.handler = handler;
    }
}
