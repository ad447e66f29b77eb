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

    /** As the floats of a walk of the layout tree (TreeWalker): those placed, and those still pending. */
    public java.util.ArrayList<Spacing> placed = new java.util.ArrayList<>();
    public java.util.ArrayList<Spacing> pending = new java.util.ArrayList<>();

    /** Adds a float: placed at once when now is set, else pending. */
    public void add(Spacing entry, boolean now) {
        (now ? placed : pending).add(entry);
    }

    public int pendingCount() {
        return pending.size();
    }

    public boolean isEmpty() {
        return placed.isEmpty() && pending.isEmpty();
    }

    /** Whether a pending float lies in node, so that node waits for it. */
    public boolean isBlocked(LayoutContainer node) {
        for (Spacing entry : pending) {
            if (node.contains(entry.node)) {
                return true;
            }
        }
        return false;
    }

    /** Places the pending floats up to last (all of them for null); how many were placed. */
    public int flush(Spacing last) {
        int count = 0;
        while (!pending.isEmpty()) {
            Spacing entry = pending.remove(0);
            placed.add(entry);
            count++;
            if (entry == last) {
                break;
            }
        }
        return count;
    }

    /** Anchors a committed float at the line it is laid out in. */
    public static void attachTo(LayoutNode2 line, Spacing entry) {
        entry.anchor = line;
    }
}
