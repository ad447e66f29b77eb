package app.layout;

/**
 * A table of a document (node type 5): its children are its rows, in order.
 */
public class ParagraphStyle extends CompositeNode {

    public ParagraphStyle(ContextSettings settings) {
        super(settings);
    }

    @Override
    public int getNodeType() {
        return 5;
    }

    /** A table is a block that holds paragraphs (Node2.getNodeKind). */
    @Override
    public int getNodeKind() {
        return 3;
    }

    /** The first row of the table, or null when it has none. */
    public Node2 getFirstStory() {
        return this.firstChild;
    }

    /** The last row of the table, or null when it has none. */
    public Node2 getLastStory() {
        return this.lastChild;
    }

    /** The style the table is based on; null when it names none. */
    public TokenInfo baseStyle;

    public TokenInfo getBaseStyle() {
        return baseStyle;
    }

    /** Whether the table is formatted as other is: both are based on the same style (LayoutTracker). */
    public boolean matches(ParagraphStyle other) {
        return this.baseStyle == other.baseStyle;
    }

    /** Whether the table stands inside another table, in one of its cells. */
    public boolean isNested() {
        for (Node2 node = getParentNode(); node != null; node = node.getParentNode()) {
            if (node instanceof ParagraphStyle) {
                return true;
            }
        }
        return false;
    }

    /** The rows of the table (node type 6). */
    public NodeCollection<StoryNode> getRows() {
        return new NodeCollection<>(this, 6);
    }

    /** Whether the table's layout is fixed (TableWriter keeps merged cells' content then); no reader sets it here. */
    public boolean fixed;

    public boolean isFixed() {
        return fixed;
    }

    public StoryNode getLastRow() {
        return (StoryNode) lastChild;
    }
}
