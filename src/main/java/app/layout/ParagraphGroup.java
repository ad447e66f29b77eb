package app.layout;

/**
 * A rule of a style sheet: the selectors it applies to and the declarations it gives the
 * elements they match.
 */
public class ParagraphGroup {
    public Selector[] items;
    public ElementHandler handler;
    /** The declarations of handler by property name (HtmlNodeBuilder reads a rule's declarations so). */
    public PositionKind declarations = new PositionKind();

    /** A rule gathered as result nodes and their declarations (EntryItem). */
    protected ParagraphGroup() {
    }

    public ParagraphGroup(Selector[] items, ElementHandler handler) {
        this.items = items;
        this.handler = handler;
        for (NamedStyle style : handler.styles) {
            declarations.styles.put(style.getName(), style.spec);
        }
    }
}
