package app.layout;

/**
 * Base of the filters that pick document nodes: accepts tells whether a node passes, and isValid
 * whether the filter's settings are all node types NodeUtils knows.
 */
public abstract class NodeMatcher {
    /** The kind of filter, given by each subclass. */
    public final int kind;

    public NodeMatcher(int kind) {
        this.kind = kind;
    }

    public abstract boolean isValid();

    public abstract boolean accepts(Node2 node);
}
