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

    /** Told when the walk starts a block (advance); true when it can go on. A plain walk hands on to onSwap. */
    public boolean restart() {
        onSwap();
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
        onTargetChar(ch);
    }

    public void onLeadingCharacter(char ch) {
        onSourceChar(ch);
    }

    public void onBlockEnd() {
        onFlush();
    }

    /*
     * The walk in step of TextRunMerger over its source ChildSequenceTracker, which name the same
     * hooks differently: unless overridden, onCharacter, onLeadingCharacter, onBlockEnd and restart
     * hand on to onTargetChar, onSourceChar, onFlush and onSwap, and isAtomic to isStopped.
     */
    public void onTargetChar(char ch) {
    }

    public void onSourceChar(char ch) {
    }

    public void onFlush() {
    }

    public void onSwap() {
    }

    /** Whether advance leaves the walk where it stands (TextRunMerger.reachEnd): a stopped walk. */
    public boolean isAtomic() {
        return isStopped();
    }

    /** The walk's first paragraph, the last one whose end it passed (null before), and the table it stands on (null elsewhere). */
    public Paragraph head;
    public Paragraph tail;
    public ParagraphStyle style;
    /** The character of the run (an Item) the walk stands on. */
    public int offset;
    /** The block's first run with text, whose characters are its leading ones. */
    public Item leadingRun;
    public java.util.Iterator<Node2> sequence;

    /**
     * One step over nodes: to the next character of the current run, else to the next node (the
     * nodes inside a table it stood on passed over, as TextRunMerger pairs tables itself); false at
     * the end. A paragraph after the walk's own ends the one before (onBlockEnd) and starts a block
     * (restart); each character is told to onLeadingCharacter or onCharacter.
     */
    public boolean advance() {
        if (isAtomic()) {
            return true;
        }
        if (sequence == null) {
            sequence = nodes.iterator();
            head = currentParagraph;
        }
        if (current instanceof Item && offset + 1 < ((Item) current).getLength()) {
            offset++;
            onChar();
            return true;
        }
        Node2 next;
        do {
            if (!sequence.hasNext()) {
                return false;
            }
            next = sequence.next();
        } while (style != null && next.isInside(style));
        current = next;
        offset = 0;
        style = next instanceof ParagraphStyle ? (ParagraphStyle) next : null;
        if (isRunBoundary()) {
            tail = currentParagraph;
            currentParagraph = (Paragraph) next;
            onBlockEnd();
        }
        if (isBlockStart()) {
            leadingRun = null;
            if (!restart()) {
                return false;
            }
        }
        onNode();
        if (current instanceof Item && ((Item) current).getLength() > 0) {
            onChar();
        }
        return true;
    }

    private void onChar() {
        Item run = (Item) current;
        if (leadingRun == null) {
            leadingRun = run;
        }
        char ch = run.text.charAt(offset);
        if (leadingRun == run) {
            onLeadingCharacter(ch);
        } else {
            onCharacter(ch);
        }
    }

    /** Whether the walk stands on a paragraph after the one it stood in: the end of that one's runs. */
    public boolean isRunBoundary() {
        return current instanceof Paragraph && current != currentParagraph;
    }

    /** Whether the walk stands on a table, where two walks in step meet (TextRunMerger.reachEnd). */
    public boolean isParagraphBoundary() {
        return style != null;
    }

    /** Whether the walk stands on the last character of its run, or on no run. */
    public boolean atRunEnd() {
        return !(current instanceof Item) || offset + 1 >= ((Item) current).getLength();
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
