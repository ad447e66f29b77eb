package app.layout;

import java.util.ArrayList;

/**
 * The cells of a table area, in order.
 */
public class CellList {
    public final ArrayList<Child> items = new ArrayList<>();

    // A position before the first cell; each step of it moves to the next cell.
    public Point getEnumerator() {
        return new Point(this);
    }
}
