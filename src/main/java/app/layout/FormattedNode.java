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

    @Override
    public int getNodeType() {
        // Node type 35: a formula object.
        return 35;
    }
}
