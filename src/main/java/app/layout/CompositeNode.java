package app.layout;

/**
 * A document node that holds child nodes, linked in order from firstChild to lastChild. T names
 * the kind of node its children are.
 */
public abstract class CompositeNode<T> extends Node2 implements NodeOwner {
    public Node2 firstChild;
    public Node2 lastChild;
    /** Decides how the resources the node names (images) are loaded; null reads them directly. */
    public ImageResolver imageSource;

    /** Document-level state, held by the document nodes (StyleContext, Atom2); null on other nodes. */
    public DocumentDefaults defaults;
    public NodeRegistry nodeRegistry;
    /** The document the node belongs to, as a document node; null while it belongs to none. */
    public StyleContext ownerDocument;
    public FallbackLoader loader;
    public ChangeFlag changeState;
    public StyleSheet styles;
    /** The loading callback the load options named (DocumentSource.loadingCallback). */
    public Object loadingCallback;

    public CompositeNode() {
    }

    /** The workbook a chart format read into the document is made for (ChartSpaceParser's pivot formats); a new one each time. */
    public Workbook createFormat() {
        return new Workbook();
    }

    public CompositeNode(ContextSettings settings) {
        super(settings);
    }

    /** A node of the document that owner belongs to. */
    public CompositeNode(CompositeNode owner) {
        super(owner);
    }

    public Node2 getFirstChildNode() {
        return this.firstChild;
    }

    /** The place of child among the children, counted from 0; -1 when it is not one of them. */
    public int indexOf(Node2 child) {
        int index = 0;
        for (Node2 node = firstChild; node != null; node = node.next, index++) {
            if (node == child) {
                return index;
            }
        }
        return -1;
    }

    /** Whether the node holds at least one child. */
    public boolean hasChildNodes() {
        return this.firstChild != null;
    }

    /** The number of children. */
    public int getChildCount() {
        int count = 0;
        for (Node2 node = firstChild; node != null; node = node.next) {
            count++;
        }
        return count;
    }

    /** Inserts child next to the child at index (after it when after is set); at or past the end it is appended. */
    public Node2 insertChild(Node2 child, int index, boolean after) {
        Node2 ref = firstChild;
        for (int i = 0; ref != null && i < index; i++) {
            ref = ref.next;
        }
        return ref == null ? appendChild(child) : insertNode(child, ref, after);
    }

    public Node2 getLastChildNode() {
        return this.lastChild;
    }

    public Node2 getLastChild() {
        return this.lastChild;
    }

    /** Takes child out of the tree it stands in and appends it here. */
    public Node2 adoptChild(Node2 child) {
        child.remove();
        return appendChild(child);
    }

    /** The floating shapes a reader keeps apart from the tree (StoryCursor.writeNode). */
    public java.util.ArrayList<ShapeNode> shapes = new java.util.ArrayList<>();

    /** The theme fonts of the document the node belongs to; null when it has none. */
    public FontScheme getFontScheme() {
        return getDocument().fontScheme;
    }

    /** The font factory of the document the node belongs to. */
    public FontFactory getFontFactory() {
        return getDocument().fontFactory;
    }

    public Node2 append(Node2 child) {
        return appendChild(child);
    }

    /** Adds child as the last child of this node; child must stand in no tree. */
    public Node2 appendChild(Node2 child) {
        child.parentNode = this;
        child.previous = this.lastChild;
        child.next = null;
        if (this.lastChild != null) {
            this.lastChild.next = child;
        } else {
            this.firstChild = child;
        }
        this.lastChild = child;
        return child;
    }

    /**
     * The index-th node of the node type among the children, or among all the nodes under this one
     * when deep is set (in document order); index counts from 0, a negative index back from the
     * last (-1 is the last). Null when there is no such node.
     */
    public Node2 getChild(int nodeType, int index, boolean deep) {
        NodeCollection<Node2> nodes = new NodeCollection<>(this, nodeType, deep);
        int count = nodes.getCount();
        int position = index < 0 ? count + index : index;
        return position >= 0 && position < count ? nodes.get(position) : null;
    }

    /** Whether child may stand under this node; a node that restricts its children overrides it. */
    public boolean canAdopt(Node2 child) {
        return canContain(child);
    }

    public boolean canContain(Node2 child) {
        return true;
    }

    /** Whether node is of this node's own kind. */
    public boolean isSameKind(Node2 node) {
        return node.getNodeType() == getNodeType();
    }

    /** The spacing before and after the node; a node that keeps none ignores it. */
    public void setLeftSpacing(int spacing) {
    }

    public void setRightSpacing(int spacing) {
    }

    /** Whether the node may be split in two, or joined with the next of its kind. */
    public boolean canSplit() {
        return true;
    }

    public boolean canJoin() {
        return true;
    }

    /** The box that owns the node: its parent's; null at the top of the tree. */
    public OwnerBox getOwnerBox() {
        return parentNode instanceof CompositeNode ? ((CompositeNode) parentNode).getOwnerBox() : null;
    }

    /** The nearest node, this one or one above it, that is a root; null when there is none. */
    public RootNode getRoot() {
        for (Node2 node = this; node != null; node = node.parentNode) {
            if (node instanceof RootNode) {
                return (RootNode) node;
            }
        }
        return null;
    }

    /** The width a FieldNode made for this document starts with; the document keeps none, so 0. */
    public int getDefaultLength() {
        return 0;
    }

    /** The page number of the nearest node above that keeps one (PageAware); 0 when none does. */
    public int getCurrentPage() {
        for (Node2 node = this; node != null; node = node.parentNode) {
            if (node instanceof PageAware) {
                return ((PageAware) node).getPageNumber();
            }
        }
        return 0;
    }

    /** A document-level attribute by key, and its default; a node that keeps none answers null. */
    public Object getObjectAt(int key) {
        return null;
    }

    public Object getDefaultAttribute(int key) {
        return null;
    }

    /** Brings the fields under the node up to date; a document overrides it. */
    public void updateFields() {
    }

    /** Opens and closes a layout (0) or update (1) scope; only a document counts them. */
    public void beginLayoutScope(int scope) {
    }

    public void endLayoutScope(int scope) {
    }

    /** The node's height in points; a node of the document tree has none of its own (0). */
    public double getHeight() {
        return 0;
    }

    public boolean isInline() {
        return false;
    }

    public boolean isRemovable() {
        return true;
    }

    /** The revisions and settings of a document; null on a node that is no document. */
    public RevisionTracker getRevisionTracker() {
        return null;
    }

    public SettingsData getSettingsOf() {
        return null;
    }

    /** The node layout starts from: this one. */
    public CompositeNode getLayoutRoot() {
        return this;
    }

    /** Drops every child, as a document does before it loads again. */
    public void resetState() {
        for (Node2 child = firstChild; child != null; child = child.next) {
            child.parentNode = null;
        }
        firstChild = null;
        lastChild = null;
    }

    /** The first paragraph (node type 8) under this node, at any depth; null when there is none. */
    public Paragraph getFirstParagraph() {
        return (Paragraph) getChild(8, 0, true);
    }

    /** Where the section-th section (node type 2) starts: its first paragraph (ConstraintRef). */
    public NodePosition getSectionStart(int section) {
        return getPosition(section, 0);
    }

    /** The start of the para-th paragraph of the section-th section (ConstraintRef). */
    public NodePosition getPosition(int section, int para) {
        return new NodePosition(((CompositeNode) getChild(2, section, false)).getChild(8, para, true), 0);
    }

    /** insertNode under the name DocumentBuilder and SymbolFieldEvaluator call it by. */
    public Node2 insertChild(Node2 child, Node2 ref, boolean after) {
        return insertNode(child, ref, after);
    }

    /**
     * Moves the siblings from first up to last (to the end of first's parent when last is null)
     * here, after ref, in their order: DocumentBuilder splits a paragraph or body so.
     */
    public void insertInto(Node2 first, Node2 last, Node2 ref) {
        for (Node2 node = first; node != null; ) {
            Node2 next = node == last ? null : node.next;
            node.remove();
            ref = insertAfter(node, ref);
            node = next;
        }
    }

    /** Inserts child just after ref when after is set, else just before it. */
    public Node2 insertNode(Node2 child, Node2 ref, boolean after) {
        return after ? insertAfter(child, ref) : insertBefore(child, ref);
    }

    /** Puts child (standing in no tree) right before ref, or last when ref is null; returns child. */
    public Node2 insertBefore(Node2 child, Node2 ref) {
        return ref == null ? appendChild(child) : insertAfter(child, ref.previous);
    }

    /** Puts child (standing in no tree) right after ref, or first when ref is null; returns child. */
    public Node2 insertAfter(Node2 child, Node2 ref) {
        if (ref == null || ref == lastChild) {
            if (ref == null && firstChild != null) {
                child.parentNode = this;
                child.previous = null;
                child.next = firstChild;
                firstChild.previous = child;
                firstChild = child;
                return child;
            }
            return appendChild(child);
        }
        child.parentNode = this;
        child.previous = ref;
        child.next = ref.next;
        ref.next.previous = child;
        ref.next = child;
        return child;
    }

    /** The registry of the nodes of a document; null on other nodes. */
    public NodeRegistry getNodeRegistry() {
        return nodeRegistry;
    }
}
