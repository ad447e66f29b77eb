package app.layout;

/**
 * A bookmark of a document: the start and end nodes that carry its name, and the part of the
 * document between them.
 */
public class Bookmark {
    public BookmarkStart start;
    public BookmarkEnd end;

    public Bookmark(BookmarkStart start, BookmarkEnd end) {
        this.start = start;
        this.end = end;
    }

    /**
     * The bookmark of the name (compared without case) in the tree under root, or null when
     * there is none; the end is the first end node of the name after the start.
     */
    public static Bookmark find(Node2 root, String name) {
        BookmarkStart start = null;
        for (Node2 node = root; node != null; node = ElementScope.following(node)) {
            if (start == null && node instanceof BookmarkStart && name.equalsIgnoreCase(((BookmarkStart) node).name)) {
                start = (BookmarkStart) node;
            } else if (start != null && node instanceof BookmarkEnd && name.equalsIgnoreCase(((BookmarkEnd) node).name)) {
                return new Bookmark(start, (BookmarkEnd) node);
            }
        }
        return start == null ? null : new Bookmark(start, null);
    }

    public BookmarkEnd getEnd() {
        return this.end;
    }

    /** The part of the document from the start node to the end node, both left out. */
    public ElementScope getChange() {
        return new ElementScope(this.start, false, this.end, false);
    }

    /** Takes the bookmark out of the document: its start and end nodes, not the text between. */
    public void remove() {
        this.start.remove();
        if (this.end != null) {
            this.end.remove();
        }
    }
}
