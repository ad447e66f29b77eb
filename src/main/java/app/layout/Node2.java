package app.layout;

/**
 * A node of a document tree, with the settings of the document it belongs to. Each kind of node
 * reports its own type code.
 */
public abstract class Node2 implements Cloneable {
    public ContextSettings settings;
    /** The node that holds this one; null while the node is not in a tree. */
    public Node2 parentNode;
    /** The siblings before and after this node under the same parent; null at either end. */
    public Node2 previous;
    public Node2 next;

    public Node2() {
    }

    public Node2(ContextSettings settings) {
        this.settings = settings;
    }

    /** A node of the document that owner belongs to; a null owner gives a node of no document. */
    public Node2(CompositeNode owner) {
        this.settings = owner == null ? null : owner.settings;
    }

    public abstract int getNodeType();

    /** The node's place in the tree for a builder (DocumentBuilder.setPosition): 2 a reference to content elsewhere, 3 a block that holds paragraphs, 6 a node at section level; 0 none of these. */
    public int getNodeKind() {
        return 0;
    }

    /** Whether the node can hold child nodes. */
    public boolean isComposite() {
        return this instanceof CompositeNode;
    }

    /** The first child of a composite; null for a node that holds none. */
    public Node2 getFirstChild() {
        return this instanceof CompositeNode ? ((CompositeNode) this).firstChild : null;
    }

    /** The last child of a composite; null for a node that holds none. */
    public Node2 getLastChild() {
        return null;
    }

    /** Whether the node holds child nodes. */
    public boolean hasChildren() {
        return getFirstChild() != null;
    }

    /** Whether the node is a block that holds paragraphs (getNodeKind 3). */
    public boolean isBlock() {
        return getNodeKind() == 3;
    }

    /** Whether the node stands in no parent. */
    public boolean isRoot() {
        return parentNode == null;
    }

    /** Whether the node can hold no child nodes. */
    public boolean isLeaf() {
        return !isComposite();
    }

    /** The nearest node above this one whose type code is kind; null when there is none. */
    public Node2 findAncestorOfKind(int kind) {
        for (Node2 node = parentNode; node != null; node = node.parentNode) {
            if (node.getNodeType() == kind) {
                return node;
            }
        }
        return null;
    }

    /** The node type of the node's container (its parent); 0 for a node in no tree. */
    public int getContainerType() {
        return parentNode == null ? 0 : parentNode.getNodeType();
    }

    /** The paragraph the node stands in; null outside any. */
    public Session getSession() {
        return NodeUtils.getSession(this, false);
    }

    /** The formatting of the node's run; null for a node that is no run. */
    public Emitter getRunAttributes() {
        return null;
    }

    /** Whether the node is a tracked deletion, as its run formatting marks it; a node without one is not. */
    public boolean isDeleted() {
        Emitter attributes = getRunAttributes();
        return attributes != null && attributes.isDeleted();
    }

    /** The same as findAncestorOfKind. */
    public Node2 getAncestor(int kind) {
        return findAncestorOfKind(kind);
    }

    /** The composite that holds this node; null while the node is in no tree. */
    public CompositeNode getParent() {
        return (CompositeNode) parentNode;
    }

    /** The next sibling when forward is set, else the previous one; null at that end. */
    public Node2 advance(boolean forward) {
        return forward ? next : previous;
    }

    /** Whether node a comes before node b in document order (b is found walking on from a). */
    public static boolean precedes(Node2 a, Node2 b) {
        for (Node2 node = ElementScope.following(a); node != null; node = ElementScope.following(node)) {
            if (node == b) {
                return true;
            }
        }
        return false;
    }

    /** Takes the node out of its parent's children; a node in no tree stays as it is. */
    public void remove() {
        if (parentNode instanceof CompositeNode) {
            CompositeNode parent = (CompositeNode) parentNode;
            if (parent.firstChild == this) {
                parent.firstChild = next;
            }
            if (parent.lastChild == this) {
                parent.lastChild = previous;
            }
        }
        if (previous != null) {
            previous.next = next;
        }
        if (next != null) {
            next.previous = previous;
        }
        parentNode = null;
        previous = null;
        next = null;
    }

    /** Whether the node was taken out of its tree (it stands under no parent). */
    public boolean isRemoved() {
        return parentNode == null;
    }

    /** Whether ancestor stands above this node in its tree. */
    public boolean isInside(Node2 ancestor) {
        for (Node2 node = parentNode; node != null; node = node.parentNode) {
            if (node == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** getNodeType under the name EquationField reads a field code's nodes by (21 a run, 22 a nested field's start). */
    public int getFieldKind() {
        return getNodeType();
    }

    /** The next sibling (DocumentBuilder.endTable moves to the paragraph after the table). */
    public Node2 nextNode() {
        return next;
    }

    /** The node after this one in document order while it stands under root; null past root's last node (FieldSearcher scans a parent so). */
    public Node2 nextNode(Node2 root) {
        Node2 node = ElementScope.following(this);
        return node != null && node.isInside(root) ? node : null;
    }

    /** The length of getText (DocumentBuilder counts a paragraph's characters node by node). */
    public int getTextLength() {
        return getText().length();
    }

    /** The text the node stands for; a node that carries none has the empty text. */
    public String getText() {
        return "";
    }

    /** The paragraph the node stands in: its nearest ancestor of type 8; null when there is none. */
    public Paragraph getParagraph() {
        return (Paragraph) findAncestorOfKind(8);
    }

    /** Whether the node is a run of text (an inline node with its run format). */
    public boolean isRun() {
        return this instanceof Item;
    }

    /** Whether the node's content is in; a node here is read whole, so it always is (TextProps loads one that is not). */
    public boolean isLoaded() {
        return true;
    }

    /** Reads the node's content in; nothing is left to read. */
    public void load() {
    }

    public Node2 getParentNode() {
        return parentNode;
    }

    /** The topmost node above this one (the node itself when it has no parent). */
    public Node2 getRootNode() {
        Node2 node = this;
        while (node.parentNode != null)
            node = node.parentNode;
        return node;
    }

    /** The ancestor level steps below the top of the tree: 0 is the one just under the document (PathNode compares its type). */
    public Node2 getParentAt(int level) {
        java.util.ArrayList<Node2> chain = new java.util.ArrayList<>();
        for (Node2 node = this; node.parentNode != null; node = node.parentNode) {
            chain.add(0, node);
        }
        return level < chain.size() ? chain.get(level) : null;
    }

    /** The node after or before this one in document order (TextSelectionSource walks a paragraph so). */
    public Node2 getNext() {
        return ElementScope.following(this);
    }

    public Node2 getPrevious() {
        return NodeWalker.preceding(this);
    }

    /** Puts child before or after ref among this node's children (TextSelectionSource reaches the parent through getParentNode); only a CompositeNode holds children. */
    public Node2 insertBefore(Node2 child, Node2 ref, boolean after) {
        return ((CompositeNode) this).insertNode(child, ref, after);
    }

    public Node2 insertAfter(Node2 child, Node2 ref) {
        return ((CompositeNode) this).insertAfter(child, ref);
    }

    public Node2 getPreviousSibling() {
        return previous;
    }

    public Node2 getNextSibling() {
        return next;
    }

    /** The document this node belongs to, as given to its constructor. */
    public ContextSettings getDocument() {
        return settings;
    }

    /** The name of the node's type, as traces show it. */
    public String getTypeName() {
        return TypeNames.nameOf(getClass());
    }

    /** The name the node is shown under; its type name unless a node names itself. */
    public String getDisplayName() {
        return getTypeName();
    }

    /** Walks this node and the nodes under it with the visitor; false when the visitor stops the walk. */
    public boolean accept(FlaggedNode visitor) {
        return visitChildren(visitor);
    }

    /** The visitor's answer on entering this node (0 goes on, 1 skips the children, 2 stops). */
    public int acceptStart(FlaggedNode visitor) {
        return 0;
    }

    /** The visitor's answer on leaving this node. */
    public int acceptEnd(FlaggedNode visitor) {
        return 0;
    }

    /** acceptStart, then each child's accept in order, then acceptEnd; false once an answer stops the walk. */
    public boolean visitChildren(FlaggedNode visitor) {
        int action = acceptStart(visitor);
        if (action == 2) {
            return false;
        }
        if (action == 0) {
            for (Node2 child = getFirstChild(); child != null; child = child.next) {
                if (!child.accept(visitor)) {
                    return false;
                }
            }
        }
        return continueVisit(acceptEnd(visitor));
    }

    /**
     * Whether a traversal goes on after a visitor's answer: 2 stops it, any other answer lets it
     * continue.
     */
    public static boolean continueVisit(int action) {
        return action != 2;
    }

    /**
     * A copy of this node that stands in no tree: no parent and no siblings. A composite's copy
     * holds copies of the children in order when deep is set, else no children.
     */
    public Node2 cloneNode(boolean deep) {
        Node2 copy;
        try {
            copy = (Node2) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.parentNode = null;
        copy.previous = null;
        copy.next = null;
        if (copy instanceof CompositeNode) {
            CompositeNode composite = (CompositeNode) copy;
            composite.firstChild = null;
            composite.lastChild = null;
            if (deep) {
                for (Node2 child = ((CompositeNode) this).firstChild; child != null; child = child.next) {
                    composite.appendChild(child.cloneNode(true));
                }
            }
        }
        return copy;
    }

    /** copyWith, the mapper then told of the original and its copy. */
    public Node2 cloneWithMapper(boolean deep, Options mapper) {
        Node2 copy = copyWith(deep, mapper);
        mapper.applyToAll(this, copy);
        return copy;
    }

    /**
     * A copy of this node that stands in no tree, as cloneNode gives it; when deep is set a
     * composite's children are copied with copyWith too, so that each node copies its own state.
     * The context is handed on to every child copied.
     */
    public Node2 copyWith(boolean deep, Options context) {
        Node2 copy = cloneNode(false);
        if (deep && this instanceof CompositeNode) {
            for (Node2 child = ((CompositeNode) this).firstChild; child != null; child = child.next) {
                ((CompositeNode) copy).appendChild(child.copyWith(true, context));
            }
        }
        return copy;
    }

    /** Gives this node, and every node under it, the settings of the document it now belongs to. */
    public void setDocument(ContextSettings settings) {
        this.settings = settings;
        if (this instanceof CompositeNode) {
            for (Node2 child = ((CompositeNode) this).firstChild; child != null; child = child.next) {
                child.setDocument(settings);
            }
        }
    }

    /** Readies the node before a reference is made to it (ChartRef); a plain node has nothing to do. */
    public void prepare() {
    }

    /** Makes node the one after this, as ChartRef links the nodes it is given. */
    public void linkTo(Node2 node) {
        this.next = node;
    }

    /** The document the node belongs to, as a document. */
    public StyleContext getOwnerDocument() {
        return (StyleContext) getDocument();
    }

    /** How many nodes enclose this one (ChartXmlWriter.selectNode compares a target's level with its parent's). */
    public int getLevel() {
        int level = 0;
        for (Node2 node = parentNode; node != null; node = node.parentNode)
            level++;
        return level;
    }

    /** The place at which a walk enters the node: its index among its parent's children (-1 without a parent). */
    public int getInIndex() {
        return parentNode == null ? -1 : getParent().indexOf(this);
    }

    /** The place at which a walk leaves the node: the index after it among its parent's children. */
    public int getOutIndex() {
        return parentNode == null ? -1 : getInIndex() + 1;
    }
}
