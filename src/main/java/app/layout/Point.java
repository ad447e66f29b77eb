package app.layout;

/**
 * A position inside a document range: the index of a cell in a list of cells, -1 before the
 * first.
 */
public class Point {
    public CellList cells;
    public int index = -1;

    public Point(CellList cells) {
        this.cells = cells;
    }

    // The cell at the position.
    public Child getCurrent() {
        return this.cells.items.get(this.index);
    }
}
