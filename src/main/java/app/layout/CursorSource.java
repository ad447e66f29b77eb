package app.layout;

/**
 * Where a WeightedCursor starts: a table position, and its direction, 0 up and 1 down.
 */
public class CursorSource extends CellSource {
    public int direction;

    public CursorSource(Point position, int direction) {
        super(new CellList());
        this.cells.start = position;
        this.position = position;
        this.direction = direction;
    }
}
