package app.layout;

/**
 * A cell of a table row (node type 7): a child node of a row, holding the cell's paragraphs and
 * tables.
 */
public class Child extends CompositeNode {
    // How the cell is merged with its neighbours.
    public CellMerge node = new CellMerge();

    public Child() {
    }

    public Child(ContextSettings settings) {
        super(settings);
    }

    /** The cell's formatting properties (DocumentBuilder's cell attributes). */
    public CellProperties cellProperties = new CellProperties();

    public Child(ContextSettings settings, CellProperties cellProperties) {
        super(settings);
        this.cellProperties = cellProperties;
    }

    /** The cell's paragraphs, made on first use (MailMergeRegion). */
    public ChildContent content;

    public CellProperties getFormat() {
        return cellProperties;
    }

    @Override
    public int getNodeType() {
        return 7;
    }

    /** The cell's first and last paragraph; null when it holds none. */
    public Paragraph getFirst() {
        return (Paragraph) getChild(8, 0, false);
    }

    public Paragraph getLast() {
        return (Paragraph) getChild(8, -1, false);
    }

    /** The row that holds the cell. */
    public StoryNode getParentStory() {
        return (StoryNode) getParentNode();
    }
}
