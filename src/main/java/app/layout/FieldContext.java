package app.layout;

/**
 * The three marking nodes of a field: where it begins (node type 22), where its result starts
 * after the code (the separator, type 23; null when the field has none) and where it ends (type
 * 24).
 */
public class FieldContext {
    public Node2 begin;
    public Node2 start;
    public Node2 end;

    public FieldContext(Node2 begin, Node2 start, Node2 end) {
        this.begin = begin;
        this.start = start;
        this.end = end;
    }

    public Node2 getEndNode() {
        return this.end;
    }

    /** The field's code as a source of field data (DocUtils reads a FieldSpec from it). */
    public FieldSource getSource() {
        return new FieldDataWrapper(new LiteralSource(toCodeText(false)));
    }

    /** The document node the field is in: the root of its begin's tree; null when that is no composite node. */
    public CompositeNode getDocument() {
        Node2 root = this.begin.getRootNode();
        return root instanceof CompositeNode ? (CompositeNode) root : null;
    }

    /** Puts the node in right before the field's begin. */
    public void insert(Node2 node) {
        this.begin.getParent().insertBefore(node, this.begin);
    }

    public Node2 getSeparator() {
        return this.start;
    }

    /** Gives the field's marking characters the type code (ImageElement.reset makes a MERGEBARCODE field a DISPLAYBARCODE one). */
    public void setTypeCode(int type) {
        for (Node2 node : new Node2[] { begin, start, end }) {
            if (node instanceof FieldChar) {
                ((FieldChar) node).fieldType = type;
            }
        }
    }

    /**
     * The text of the field's code: the text of the nodes after the begin up to the separator (the
     * end when there is none); line breaks are kept only with keepBreaks.
     */
    public String toCodeText(boolean keepBreaks) {
        StringBuilder text = new StringBuilder();
        for (Node2 node : new ElementScope(begin, false, start != null ? start : end, false)) {
            if (node instanceof Item && ((Item) node).text != null) {
                text.append(((Item) node).text);
            }
        }
        return keepBreaks ? text.toString() : text.toString().replace("\r", "").replace("\n", "");
    }

    /** The field the mark belongs to: the one its begin starts. */
    public static FieldContext find(FieldChar node) {
        return forBegin(FieldUtils.findBegin(node));
    }

    /** The field's type, as its begin holds it. */
    public int getFieldType() {
        return ((FieldChar) this.begin).fieldType;
    }

    /**
     * Finds the separator and end that belong to the field beginning at begin, walking the
     * document forward from it; the marks of fields nested in it are passed over. A field whose
     * end is never reached gets a null end.
     */
    public static FieldContext forBegin(Node2 begin) {
        Node2 separator = null;
        int depth = 0;
        for (Node2 node = ElementScope.following(begin); node != null; node = ElementScope.following(node)) {
            switch (node.getNodeType()) {
                case 22:
                    depth++;
                    break;
                case 23:
                    if (depth == 0 && separator == null) {
                        separator = node;
                    }
                    break;
                case 24:
                    if (depth == 0) {
                        return new FieldContext(begin, separator, node);
                    }
                    depth--;
                    break;
                default:
                    break;
            }
        }
        return new FieldContext(begin, separator, null);
    }
}
