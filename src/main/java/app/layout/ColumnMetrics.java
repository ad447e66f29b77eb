package app.layout;

/**
 * Measures of a table cell, taken from its format.
 */
public final class ColumnMetrics {
    private ColumnMetrics() {
    }

    /** The cell's length under key, or 0 when it has none. */
    public static int getLength(ChildNode cell, int key) {
        return cell.format.getLength(key);
    }

    /** The space before the cell's content: its left padding. */
    public static int getLeadingSpace(ChildNode cell) {
        return cell.format.leftPadding;
    }

    /** The space after the cell's content: its right padding. */
    public static int getTrailingSpace(ChildNode cell) {
        return cell.format.rightPadding;
    }
}
