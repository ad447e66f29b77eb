package app.layout;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Predicate;

/**
 * The part of a document between a start node and an end node. Each end says whether the node
 * itself belongs to the scope.
 */
public class ElementScope implements Change {
    public Node2 startNode;
    public boolean startInclusive;
    public Node2 endNode;
    public boolean endInclusive;
    /** The two ends as edges: the node and whether the scope stands after or before it. */
    public final ScopeEdge start;
    public final ScopeEdge end;
    /**
     * The node whose children the scope is cut down to, from child firstIndex to child lastIndex
     * (NodeIterator.isInRange); null for a scope that takes every node between its ends.
     */
    public Node2 container;
    /** Says, for a walk of the scope (LayoutCursor), whether it is to stop where it stands; none stops here. */
    public Predicate<LayoutIterator> owner = walk -> false;
    public int firstIndex;
    public int lastIndex;

    /** The scope of no nodes: it has neither a start nor an end node. */
    public static final ElementScope EMPTY = new ElementScope(null, false, null, false);

    public ElementScope(Node2 startNode, boolean startInclusive, Node2 endNode, boolean endInclusive) {
        this.startNode = startNode;
        this.startInclusive = startInclusive;
        this.endNode = endNode;
        this.endInclusive = endInclusive;
        this.start = new ScopeEdge(startNode, !startInclusive);
        this.end = new ScopeEdge(endNode, endInclusive);
    }

    /** The scope between two places in text (PathNode's entry segments), both ends in it. */
    public ElementScope(NodePosition start, NodePosition end, Node2 container) {
        this(start.node, true, end.node, true);
        this.start.offset = start.offset;
        this.end.offset = end.offset;
        this.container = container;
    }

    public boolean includesStart() {
        return this.startInclusive;
    }

    public boolean includesEnd() {
        return this.endInclusive;
    }

    /** Whether the start already stands at the end: both edges are one place. */
    public boolean isEnd() {
        return !isEmpty() && this.start.node == this.end.node && this.start.after == this.end.after;
    }

    public boolean hasContainer() {
        return this.container != null;
    }

    /** Whether the two end nodes stand in different trees (they have no common top node). */
    public boolean isDetached() {
        return !isEmpty() && this.startNode.getRootNode() != this.endNode.getRootNode();
    }

    public boolean isEndInclusive() {
        return this.endInclusive;
    }

    /** Brings the two edges back to the scope's ends, after a caller moved them. */
    public void normalize() {
        this.start.node = this.startNode;
        this.start.after = !this.startInclusive;
        this.end.node = this.endNode;
        this.end.after = this.endInclusive;
    }

    /** Whether the scope holds no nodes, as the scope without a start or an end node does. */
    public boolean isEmpty() {
        return this.startNode == null || this.endNode == null;
    }

    /**
     * The nodes of the scope in document order (a node, then its children, then the nodes after
     * it): from the start node, or the node after it when the start is not inclusive, up to the
     * end node, which comes last when it is inclusive. An empty scope gives no nodes.
     */
    @Override
    public Iterator<Node2> iterator() {
        return new Iterator<Node2>() {
            private Node2 current = first();

            private Node2 first() {
                if (isEmpty()) {
                    return null;
                }
                Node2 node = startInclusive ? startNode : following(startNode);
                return node == endNode && !endInclusive ? null : node;
            }

            @Override
            public boolean hasNext() {
                return this.current != null;
            }

            @Override
            public Node2 next() {
                if (this.current == null) {
                    throw new NoSuchElementException();
                }
                Node2 result = this.current;
                if (result == endNode) {
                    this.current = null;
                } else {
                    Node2 node = following(result);
                    this.current = node == endNode && !endInclusive ? null : node;
                }
                return result;
            }
        };
    }

    /** Walks the nodes walk yields with the visitor, each once: a node not under the last one walked accepts it (TextRunBuilder). */
    public void apply(FlaggedNode visitor, NodeIterator walk) {
        Node2 last = null;
        while (walk.advance(true, true)) {
            Node2 node = walk.getCursorNode();
            if (last == null || !node.isInside(last)) {
                node.accept(visitor);
                last = node;
            }
        }
    }

    /** Takes the scope's nodes out of their tree, each with the nodes under it (TocField deletes a builder's selection). */
    public void delete() {
        java.util.ArrayList<Node2> nodes = new java.util.ArrayList<>();
        for (Node2 node : this) {
            nodes.add(node);
        }
        for (Node2 node : nodes) {
            if (!nodes.contains(node.parentNode)) {
                node.remove();
            }
        }
    }

    /** The node after node in document order, or null at the end of the document. */
    public static Node2 following(Node2 node) {
        if (node instanceof CompositeNode && ((CompositeNode) node).firstChild != null) {
            return ((CompositeNode) node).firstChild;
        }
        for (Node2 current = node; current != null; current = current.parentNode) {
            if (current.next != null) {
                return current.next;
            }
        }
        return null;
    }
}
