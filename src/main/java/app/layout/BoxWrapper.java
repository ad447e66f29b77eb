package app.layout;

import app.text.Bounds;

/**
 * A border to be drawn around an area: its drawn sides, the area's bounds in points, and whether
 * it goes behind the content.
 */
public class BoxWrapper {
    public BoxFilter filter;
    public boolean background;
    public Bounds bounds;

    /** A frame that ShapeLayoutPolicy fills in. */
    public BoxWrapper() {
    }

    public BoxWrapper(BoxFilter filter) {
        this.filter = filter;
    }

    /**
     * As a font's embedded faces (StyleInfo): the entries by row (0 and 1) and style (0 regular,
     * 1 bold, 2 italic, 3 bold italic), and one face per style picked from them, built on demand.
     */
    public EmbeddedFont[][] entries;
    public app.text.TreeNode[] nodes;
    public int kind;

    public BoxWrapper(int kind) {
        this.kind = kind;
        this.entries = new EmbeddedFont[2][4];
    }

    /** The entry of the row and style; null when there is none. */
    public EmbeddedFont getEntry(int row, int style) {
        return this.entries[row][style];
    }

    /** Picks each style's face, once after each change: the entry with data of row 1, else of row 0. */
    public void buildNodes() {
        if (this.nodes != null) {
            return;
        }
        this.nodes = new app.text.TreeNode[4];
        for (int i = 0; i < 4; i++) {
            for (int row = 1; row >= 0 && this.nodes[i] == null; row--) {
                EmbeddedFont entry = getEntry(row, i);
                if (entry != null && entry.data != null) {
                    this.nodes[i] = new app.text.TreeNode(entry.data);
                }
            }
        }
    }

    /** Drops the picked faces after the entries changed. */
    public void invalidate() {
        this.nodes = null;
    }

    /** Releases a box StyleList.detachFrom drops while it is still open. */
    public void release(Box box, boolean now) {
        box.released = true;
        box.open = false;
    }
}
