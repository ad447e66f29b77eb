package app.layout;

import app.text.FormatOptions;

/**
 * What a merge from one document into another works with: the source and target documents, the
 * merge flags, the node given with them (null when none) and the format options.
 */
public class MergeContext {
    public CompositeNode source;
    public CompositeNode target;
    public int flags;
    public Node2 node;
    public FormatOptions options;

    public MergeContext(CompositeNode source, CompositeNode target, int flags, Node2 node, FormatOptions options) {
        this.source = source;
        this.target = target;
        this.flags = flags;
        this.node = node;
        this.options = options;
    }
}
