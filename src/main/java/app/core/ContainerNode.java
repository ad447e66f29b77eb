package app.core;

import java.util.ArrayList;

/**
 * A node that holds other nodes in order (ShapeGroup); worked out from ParagraphLinker, which moves
 * nodes from one container into another.
 */
public abstract class ContainerNode extends ArrayList<Object> implements Node {
    // The container this one sits in; null for none.
    public ContainerNode parent;
    // The nodes held: the container itself.
    public final ArrayList<Object> children = this;

    public int getChildCount() {
        return size();
    }

    public Node getChild(int index) {
        return (Node) get(index);
    }

    public void removeChildAt(int index) {
        remove(index);
    }

    public void addChild(Node child) {
        add(child);
    }

    // Adds each of the nodes in order.
    public void addChildren(ArrayList<?> nodes) {
        for (Object node : nodes) {
            add(node);
        }
    }
}
