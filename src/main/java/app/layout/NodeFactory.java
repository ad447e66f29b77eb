package app.layout;

import java.util.ArrayList;

/**
 * A value that makes the type-2 nodes its parts are laid out in, and takes them back when a part
 * leaves them.
 */
public class NodeFactory extends ValueNode {
    public final ArrayList<LayoutNode2> made = new ArrayList<>();

    /** Takes node in as one made for the value and gives it back (ProxyNode.splitOff). */
    public LayoutContainer createResult(LayoutNode2 node, boolean split) {
        made.add(node);
        return node;
    }

    /** Takes back a node this factory made; it is no longer in use for the value. */
    public void release(LayoutNode2 node) {
        made.remove(node);
    }
}
