// Stand-in for the page layout engine's chain helpers (AutoPlaceStep).
package app.layout;

public final class ChainUtil {
    private ChainUtil() {
    }

    /** The last link of the chain that starts at first. */
    public static Node3 lastNode(Node3 first) {
        Node3 node = first;
        while (node != null && node.next != null) {
            node = node.next;
        }
        return node;
    }
}
