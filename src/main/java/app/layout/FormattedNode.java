package app.layout;

/**
 * A formula object of a document (node type 35): its children are the object's arguments, and
 * its format holds the object's properties and tells its kind by field code.
 */
public class FormattedNode extends CompositeNode {
    public FormatDefaults format;

    public FormattedNode(ContextSettings settings, FormatDefaults format) {
        super(settings);
        this.format = format;
    }

    /** Set once the object's whole tree is built (EquationField marks the equation it parsed). */
    public boolean complete;

    /** The run format the object is written with (its control properties). */
    public ElementRun run;

    public FormattedNode(ContextSettings settings, FormatDefaults format, ElementRun run) {
        this(settings, format);
        this.run = run;
    }

    /** Whether the object shows: its run format does not hide it (key 250, StyleProperties.isHidden). */
    public boolean isVisible() {
        return run == null || !new StyleProperties(run, null).isHidden();
    }

    /** Whether the object stands in no other formula object (worked out from SymbolFieldEvaluator, which merges such a one into the next). */
    public boolean isStandalone() {
        return getOutermost() == this;
    }

    /** The object's children, of every node type. */
    public NodeCollection<Node2> getChildNodes() {
        return new NodeCollection<>(this, 0, false);
    }

    /** The outermost formula object this one stands in; itself when it stands in none. */
    public FormattedNode getOutermost() {
        FormattedNode outer = this;
        for (Node2 node = parentNode; node != null; node = node.parentNode) {
            if (node instanceof FormattedNode) {
                outer = (FormattedNode) node;
            }
        }
        return outer;
    }

    @Override
    public int getNodeType() {
        // Node type 35: a formula object.
        return 35;
    }
}
