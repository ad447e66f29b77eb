package app.layout;

/**
 * Hears each node NodeIterator.nextMatch copies out of a range, and gives back the node the copy
 * stands as.
 */
public interface CopyListener {
    Node2 onCopy(Node2 node, Node2 copy, boolean deep, Options options);
}
