package app.layout;

import java.util.ArrayList;

/**
 * The cells of a table area, in order.
 */
public class CellList {
    public final ArrayList<Child> items = new ArrayList<>();

    /** The table position a walk of a table area starts from; null for a list of cells. */
    public Point start;

    // A position before the first cell; each step of it moves to the next cell. A table area's
    // walk starts at a copy of its start.
    public Point getEnumerator() {
        return start != null ? start.copy() : new Point(this);
    }
}
