package app.layout;

/**
 * The nodes of one type under a root node, in document order: its children only, or with deep
 * set every node below it. The collection is live: each call looks at the tree as it is then.
 */
public class NodeCollection<T extends Node2> implements RangeProvider, CopyListener {
    public final CompositeNode root;
    public final int nodeType;
    public final boolean deep;
    /** The node an iteration over the collection stands at (see transform); null at the end. */
    public Node2 range;

    public NodeCollection(CompositeNode root, int nodeType, boolean deep) {
        this.root = root;
        this.nodeType = nodeType;
        this.deep = deep;
    }

    /** With nodeTypes set, the nodes of any of those types (StyleContext.collect). */
    public int[] nodeTypes;

    public NodeCollection(CompositeNode root, int[] nodeTypes, boolean deep) {
        this(root, -1, deep);
        this.nodeTypes = nodeTypes;
    }

    /** The nodes as they are now, in document order (TocField moves them while it walks them). */
    public Node2[] toArray() {
        Node2[] nodes = new Node2[getCount()];
        int i = 0;
        for (Node2 node = first(); node != null; node = following(node)) {
            nodes[i++] = node;
        }
        return nodes;
    }

    /** The children of root of the given type. */
    public NodeCollection(CompositeNode root, int nodeType) {
        this(root, nodeType, false);
    }

    /** Adds node as the last child of the collection's root. */
    public void append(Node2 node) {
        root.appendChild(node);
    }

    public int getCount() {
        int count = 0;
        for (Node2 node = first(); node != null; node = following(node)) {
            count++;
        }
        return count;
    }

    /** The node at index, counted in document order. */
    @SuppressWarnings("unchecked")
    public T get(int index) {
        int i = 0;
        for (Node2 node = first(); node != null; node = following(node)) {
            if (i++ == index) {
                return (T) node;
            }
        }
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + i);
    }

    /** The node the last transform moved to; null when there was none left. */
    @Override
    public Node2 getRange() {
        return this.range;
    }

    /** The root: an iteration starts from it and never returns it. */
    @Override
    public NodeOwner getOwner() {
        return this.root;
    }

    /**
     * Moves to the first node of the type after node (the first one under root when node is
     * root) and returns node, where a later step goes on from if the node moved to is removed.
     */
    @Override
    public Node2 transform(Node2 node) {
        this.range = node == this.root ? first() : following(node);
        return node;
    }

    private Node2 first() {
        Node2 node = this.root.firstChild;
        return node == null || matches(node) ? node : following(node);
    }

    // The next node of the type after node, within root.
    private Node2 following(Node2 node) {
        Node2 current = step(node);
        while (current != null && !matches(current)) {
            current = step(current);
        }
        return current;
    }

    // The next node in document order within root: the first child when going deep, else the next
    // sibling of the node or of its nearest ancestor below root that has one.
    private Node2 step(Node2 node) {
        if (this.deep && node instanceof CompositeNode && ((CompositeNode) node).firstChild != null) {
            return ((CompositeNode) node).firstChild;
        }
        Node2 current = node;
        while (current != null && current != this.root) {
            if (current.next != null) {
                return current.next;
            }
            current = current.parentNode;
        }
        return null;
    }

    /**
     * Hears of a node copied out of a range (NodeIterator.nextMatch) and gives the copy back as it
     * is; the collection, a live view of its root, keeps nothing of its own.
     */
    @Override
    public Node2 onCopy(Node2 node, Node2 copy, boolean deep, Options options) {
        return copy;
    }

    private boolean matches(Node2 node) {
        if (this.nodeTypes != null) {
            for (int type : this.nodeTypes) {
                if (node.getNodeType() == type) {
                    return true;
                }
            }
            return false;
        }
        // Node type 0 (no node's own) takes every node.
        return this.nodeType == 0 || node.getNodeType() == this.nodeType;
    }
}
