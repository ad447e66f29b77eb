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

    @Override
    public int getNodeType() {
        return 7;
    }
}
