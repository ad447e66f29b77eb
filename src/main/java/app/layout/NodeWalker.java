package app.layout;

/**
 * Walks a document tree node by node; current is the node the walk stands on.
 */
public class NodeWalker {
    /** A walker that stands on no node, for sources that are not read from a document. */
    public static final NodeWalker EMPTY = new NodeWalker(null);

    public Node2 current;

    public NodeWalker(Node2 start) {
        this.current = start;
    }

    /**
     * A walk over the given nodes for a subclass that hears of each node and character
     * (ChildSequenceTracker); paragraph is the paragraph the first node stands in.
     */
    public NodeWalker(Iterable<Node2> nodes, Paragraph paragraph) {
        this.nodes = nodes;
        this.currentParagraph = paragraph;
    }

    /** The nodes of a walk made over a sequence; null for a walk from one node. */
    public Iterable<Node2> nodes;
    /** The paragraph the walk stands in; null outside any. */
    public Paragraph currentParagraph;

    /** Whether the walk is to go no further; a plain walk never stops early. */
    public boolean isStopped() {
        return false;
    }

    /** Takes the walk back to its start (no current node); true when it can go on from there. */
    public boolean restart() {
        this.current = null;
        return true;
    }

    /** Whether the walk stands at the start of a block: on a paragraph (node type 8). */
    public boolean isBlockStart() {
        return this.current != null && this.current.getNodeType() == 8;
    }

    /** Told of each node the walk comes to, of the characters of its runs (the leading ones of a block apart), and of each block's end; a plain walk does nothing. */
    public void onNode() {
    }

    public void onCharacter(char ch) {
    }

    public void onLeadingCharacter(char ch) {
    }

    public void onBlockEnd() {
    }

    /** Whether the walk goes back through the document instead of on. */
    public boolean reversed;

    public static NodeWalker fromNode(Node2 start) {
        return new NodeWalker(start);
    }

    public static NodeWalker fromNodeReversed(Node2 start) {
        NodeWalker walker = new NodeWalker(start);
        walker.reversed = true;
        return walker;
    }

    /**
     * Moves to the next node in document order, or to the one before it for a reversed walk;
     * false at the end. Every node is passed through: the filter and flags are not told apart.
     */
    public boolean moveNext(Object filter, boolean a, boolean b, boolean c, boolean d, boolean e) {
        if (this.current == null) {
            return false;
        }
        this.current = this.reversed ? preceding(this.current) : ElementScope.following(this.current);
        return this.current != null;
    }

    /**
     * Whether the walk is leaving current: a composite is met once on the way in and once on the
     * way out, a leaf once (not closing).
     */
    public boolean closing;

    public boolean isClosing() {
        return closing;
    }

    /** A walker entering node at its start, as DocumentBuilder.moveToOffset counts a paragraph's text on from it. */
    public static NodeWalker atStart(CompositeNode node) {
        return new NodeWalker(node);
    }

    /** A walker entering node at its end, to count back from. */
    public static NodeWalker atEnd(CompositeNode node) {
        return new NodeWalker(node);
    }

    /**
     * One step on (forward) or back: from a composite met on the way in to its first (last) child,
     * or out of it when it has none; else to the next (previous) sibling, else out of the parent.
     * False when there is no parent to leave to.
     */
    public boolean move(Object filter, boolean forward, boolean b, boolean c, boolean d, boolean e) {
        Node2 node = this.current;
        if (node == null) {
            return false;
        }
        if (node instanceof CompositeNode && !this.closing) {
            Node2 child = forward ? ((CompositeNode) node).firstChild : ((CompositeNode) node).lastChild;
            if (child != null) {
                this.current = child;
            } else {
                this.closing = true;
            }
            return true;
        }
        Node2 sibling = forward ? node.next : node.previous;
        if (sibling != null) {
            this.current = sibling;
            this.closing = false;
            return true;
        }
        if (node.parentNode == null) {
            return false;
        }
        this.current = node.parentNode;
        this.closing = true;
        return true;
    }

    /** The node before node in document order: the last node under its previous sibling, else its parent. */
    public static Node2 preceding(Node2 node) {
        Node2 previous = node.previous;
        if (previous == null) {
            return node.parentNode;
        }
        while (previous instanceof CompositeNode && ((CompositeNode) previous).lastChild != null) {
            previous = ((CompositeNode) previous).lastChild;
        }
        return previous;
    }

    /** A walk over the nodes of the collection (MailMergeRegion walks a row's cells); both arguments name it. */
    public static NodeIterator2 walk(RangeProvider nodes, RangeProvider same) {
        return new NodeIterator2<>(nodes);
    }
}
