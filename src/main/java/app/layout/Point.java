package app.layout;

/**
 * A position inside a document range: the index of a cell in a list of cells, -1 before the
 * first. A position in a table is given by its column x and row y instead, both from 0.
 */
public class Point {
    public CellList cells;
    public int index = -1;
    /** The table of a table position, whose rows are its children and whose rows hold cells. */
    public ParagraphStyle table;
    public int x;
    public int y;

    public Point(CellList cells) {
        this.cells = cells;
    }

    public Point(ParagraphStyle table, int x, int y) {
        this.table = table;
        this.x = x;
        this.y = y;
    }

    // The cell at the position (for a table position, the cell at column x of row y).
    public Child getCurrent() {
        return this.table != null ? toCell() : this.cells.items.get(this.index);
    }

    /**
     * Reads a cell reference such as "B3" in the table: column letters in either case (A is column
     * 0, AA follows Z) and a row number from 1. A reference of letters alone or digits alone leaves
     * the missing coordinate at the given value. Returns null for text that is no reference.
     */
    public static Point parse(ParagraphStyle table, String text, int missing) {
        if (text == null) {
            return null;
        }
        int pos = 0;
        int length = text.length();
        int column = 0;
        while (pos < length && Character.toUpperCase(text.charAt(pos)) >= 'A'
                && Character.toUpperCase(text.charAt(pos)) <= 'Z') {
            column = column * 26 + (Character.toUpperCase(text.charAt(pos)) - 'A' + 1);
            pos++;
        }
        int letters = pos;
        int row = 0;
        while (pos < length && Character.isDigit(text.charAt(pos))) {
            row = row * 10 + (text.charAt(pos) - '0');
            pos++;
        }
        int digits = pos - letters;
        if (pos != length || (letters == 0 && digits == 0) || (digits > 0 && row == 0)) {
            return null;
        }
        return new Point(table, letters > 0 ? column - 1 : missing, digits > 0 ? row - 1 : missing);
    }

    public Point copy() {
        Point point = new Point(this.table, this.x, this.y);
        point.cells = this.cells;
        point.index = this.index;
        return point;
    }

    /** Moves to row y, column x; true when the table has a cell there. */
    public boolean resetTo(int y, int x) {
        this.y = y;
        this.x = x;
        return toCell() != null;
    }

    /** Moves count columns to the right; true when the row has a cell there. */
    public boolean stepX(int count) {
        this.x += count;
        return toCell() != null;
    }

    /** Moves count rows down; true when the table has that row. */
    public boolean stepY(int count) {
        this.y += count;
        return rowAt(this.y) != null;
    }

    /** The cell at column x of row y, or null when there is none. */
    public Child toCell() {
        CompositeNode row = rowAt(this.y);
        if (row == null || this.x < 0) {
            return null;
        }
        Node2 cell = row.firstChild;
        for (int i = 0; i < this.x && cell != null; i++) {
            cell = cell.next;
        }
        return (Child) cell;
    }

    private CompositeNode rowAt(int row) {
        if (this.table == null || row < 0) {
            return null;
        }
        Node2 node = this.table.firstChild;
        for (int i = 0; i < row && node != null; i++) {
            node = node.next;
        }
        return (CompositeNode) node;
    }
}
