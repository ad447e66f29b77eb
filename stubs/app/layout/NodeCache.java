// Stand-in for the document's cache of the nodes its writers found (an index none of its users shows): it holds nothing, so every lookup misses.
package app.layout;

public class NodeCache {
    public Paragraph find(Node2 node, Object finder) {
        return null;
    }
}
