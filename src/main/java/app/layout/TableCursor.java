package app.layout;

/**
 * A place in a table: a row of the table and a cell of that row, each counted from 0. The rows
 * are the table's children and the cells the children of the current row; moving past the last
 * one leaves no current row or cell.
 */
public final class TableCursor {
    /** The table walked. */
    public final ParagraphStyle table;

    /** The kind of cursor, as its creator gives it. */
    public final int kind;

    /** The index of the current row among the table's rows. */
    public int rowIndex;

    /** The index of the current cell among the current row's cells. */
    public int cellIndex;

    public TableCursor(ParagraphStyle table, int kind) {
        this.table = table;
        this.kind = kind;
    }

    /** The current row, or null when the rows have run out. */
    public RowPosition currentRow() {
        Node2 row = childAt(table, rowIndex);
        return row == null ? null : new RowPosition(row);
    }

    /** Moves to the next row; the cell index stays until resetCells. */
    public void nextRow() {
        rowIndex++;
    }

    /** Goes back to the first cell of the current row. */
    public void resetCells() {
        cellIndex = 0;
    }

    /** The current cell of the current row, or null when there is no row or its cells have run out. */
    public CellPosition currentCell() {
        Node2 row = childAt(table, rowIndex);
        Node2 cell = childAt(row, cellIndex);
        return cell == null ? null : new CellPosition(cell);
    }

    /** Moves to the next cell of the current row. */
    public void nextCell() {
        cellIndex++;
    }

    /** The child of parent at index, or null when parent holds no such child. */
    private static Node2 childAt(Node2 parent, int index) {
        if (!(parent instanceof CompositeNode) || index < 0) {
            return null;
        }
        Node2 child = ((CompositeNode) parent).firstChild;
        for (int i = 0; child != null && i < index; i++) {
            child = child.next;
        }
        return child;
    }

    /** A row the cursor is on. */
    public static final class RowPosition {
        public final Node2 row;

        public RowPosition(Node2 row) {
            this.row = row;
        }
    }

    /** A cell the cursor is on. */
    public static final class CellPosition {
        public final Object cell;

        public CellPosition(Object cell) {
            this.cell = cell;
        }
    }
}
