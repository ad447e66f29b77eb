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

    /** The attributes of the table itself (its grid, as the WordML table reader reads it). */
    public ParagraphAttributes tableProperties = new ParagraphAttributes();

    public ParagraphAttributes getTableProperties() {
        return tableProperties;
    }

    /** getTableProperties and getRows, under the names TextRunMerger copies a table's formatting by. */
    public ParagraphAttributes getParagraphAttrs() {
        return tableProperties;
    }

    public NodeCollection<StoryNode> getItems() {
        return getRows();
    }

    /** The table's alignment (0 left, 2 right, as a float sets it) and its own row formatting, by key. */
    public int alignment;
    public final TableFormat base = new TableFormat();

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public TableFormat getBase() {
        return base;
    }

    public void setValue(int key, Object value) {
        base.values.set(key, value);
    }

    public void removeValue(int key) {
        base.values.removeAttr(key);
    }

    public StoryNode getFirstRow() {
        return (StoryNode) firstChild;
    }

    public StoryNode getLastRow() {
        return (StoryNode) lastChild;
    }
}
