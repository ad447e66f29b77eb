package app.layout;

/**
 * A step that turns a node on its way into a document into the node to use there: current is the
 * node so far (the result of the steps before), node the node it was made from. A null result
 * drops the node.
 */
public interface NodeTransform {
    Node2 evaluate(Node2 node, Node2 current, boolean deep, Options options);
}
