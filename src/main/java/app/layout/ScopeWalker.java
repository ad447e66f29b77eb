package app.layout;

import java.util.ArrayList;

/**
 * Walks the nodes of a scope one at a time in document order: a node, then its children, then
 * the nodes after it. inside tells whether the walk is at present inside the part a subclass looks
 * for; walked keeps the nodes passed on the side that mode names: 0 every node, 1 the nodes
 * outside, 2 the nodes inside.
 */
public class ScopeWalker {
    public ElementScope scope;
    public int mode;
    public boolean inside;
    public Node2 currentNode;
    public ArrayList<Node2> walked = new ArrayList<>();

    public ScopeWalker(ElementScope scope, int mode, boolean inside) {
        this.scope = scope;
        this.mode = mode;
        this.inside = inside;
        this.currentNode = scope.startInclusive ? scope.startNode : step(scope.startNode);
    }

    /** The node the walk is on; null once the walk has passed the end of the scope. */
    public Node2 current() {
        return currentNode;
    }

    /** Walks the current node and moves to the next node of the scope. */
    public void advance() {
        if (mode == 0 || (mode == 2) == inside) {
            walked.add(currentNode);
        }
        currentNode = step(currentNode);
    }

    /** Walks every node of the scope. */
    public final void run() {
        while (currentNode != null) {
            advance();
        }
    }

    /** The node after from in the scope, or null when from is the last one. */
    private Node2 step(Node2 from) {
        if (from == null || from == scope.endNode) {
            return null;
        }
        Node2 node = ElementScope.following(from);
        if (node == scope.endNode && !scope.endInclusive) {
            return null;
        }
        return node;
    }
}
