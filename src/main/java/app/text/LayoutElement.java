package app.text;

/**
 * An element of laid-out content: its kind, given by each subclass, how many characters it
 * spans, and what it holds.
 */
public abstract class LayoutElement {
    /** The kind of element, given by each subclass. */
    public final int kind;

    public LayoutElement(int kind) {
        this.kind = kind;
    }

    /** The number of characters the element spans. */
    public abstract int length();

    /** What the element holds. */
    public abstract Object getContent();
}
