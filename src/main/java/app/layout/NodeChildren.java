package app.layout;

import java.util.ArrayList;

/**
 * The child nodes of an HTML element. Adding a node makes the element its parent; removing it
 * clears the parent.
 */
public class NodeChildren extends ArrayList<ChildNode> {
    public final ElementNode owner;

    public NodeChildren(ElementNode owner) {
        this.owner = owner;
    }

    public int getCount() {
        return size();
    }

    public ChildNode childAt(int index) {
        return get(index);
    }

    /** The position of node among the children, or -1. */
    public int indexOfChild(ChildNode node) {
        for (int i = 0; i < size(); i++) {
            if (get(i) == node) {
                return i;
            }
        }
        return -1;
    }

    public void addChild(ChildNode node) {
        insertChild(size(), node);
    }

    public void insertChild(int index, ChildNode node) {
        if (node.parent != null) {
            if (node.parent == this.owner && indexOfChild(node) < index) {
                index--;
            }
            node.parent.children.removeChild(node);
        }
        add(index, node);
        node.parent = this.owner;
    }

    public void removeChild(ChildNode node) {
        int index = indexOfChild(node);
        if (index >= 0) {
            remove(index);
            node.parent = null;
        }
    }

    /**
     * Moves count children from start into a new element of the tag, which takes their place;
     * gives the new element.
     */
    public ElementNode groupRange(String tagName, int start, int count) {
        ElementNode group = new ElementNode(tagName, 0);
        for (int i = 0; i < count; i++) {
            ChildNode child = remove(start);
            child.parent = null;
            group.children.addChild(child);
        }
        insertChild(start, group);
        return group;
    }
}
