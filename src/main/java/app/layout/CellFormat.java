package app.layout;

import java.util.HashMap;

/**
 * The format of a table cell: its preferred width, the number of grid columns it spans, the
 * layout mode of its table (2 fixed), its left and right padding and other lengths by key, all
 * in twips.
 */
public class CellFormat {
    public WidthSpec preferredWidth = new WidthSpec(0, 0);
    public int span = 1;
    public int layoutMode;
    public int leftPadding;
    public int rightPadding;
    public final HashMap<Integer, Integer> lengths = new HashMap<>();

    public WidthSpec getPreferredWidth() {
        return this.preferredWidth;
    }

    public int getSpan() {
        return this.span;
    }

    public int getLayoutMode() {
        return this.layoutMode;
    }

    /** The length stored under key, or 0 when the cell has none. */
    public int getLength(int key) {
        Integer length = this.lengths.get(key);
        return length == null ? 0 : length;
    }
}
