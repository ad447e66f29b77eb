package app.layout;

/**
 * A child node of a story or a range.
 */
public class Child {
    // How the cell is merged with its neighbours.
    public CellMerge node = new CellMerge();
}
