package app.layout;

/**
 * Base of the writers that give a paragraph format the CSS of an HTML element: applyCss takes a
 * block of declarations, applyElement the element itself.
 */
public abstract class CssStyler {
    /** The kind of writer, given by each subclass. */
    public final int kind;

    public CssStyler(int kind) {
        this.kind = kind;
    }

    public abstract void applyCss(ChartContext22 format, ElementHandler declarations);

    public abstract void applyElement(ChartContext22 format, ParagraphElement element);

    /**
     * The value declared for the named property, or null when there is none. Of several
     * declarations of the name the last wins, unless an earlier one is important and it is not.
     */
    public static CssValue getProperty(ElementHandler declarations, String name) {
        Renderer found = declarations.find(name);
        return found == null ? null : found.spec.value;
    }
}
