package app.layout;

/**
 * A node that stands at the root of a tree of nodes (CompositeNode.getRoot).
 */
public interface RootNode {
}
