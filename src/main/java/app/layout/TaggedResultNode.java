package app.layout;

/**
 * A rule's node made of an element selector and a class filter on it, as "span.name".
 */
public final class TaggedResultNode extends ResultNode {
    public Selector selector;
    public Selector filter;

    public TaggedResultNode(Selector selector, Selector filter) {
        this.selector = selector;
        this.filter = filter;
    }
}
