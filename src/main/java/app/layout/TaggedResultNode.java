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

    /** The weights of the element selector and the class filter added. */
    @Override
    public Specificity getOrder() {
        Specificity a = selector.getSpecificity();
        Specificity b = filter.getSpecificity();
        return new Specificity(a.ids + b.ids, a.classes + b.classes, a.types + b.types);
    }

    @Override
    public String getTag() {
        return selector.getTag();
    }

    @Override
    public String getStyleName() {
        return filter.getStyleName();
    }
}
