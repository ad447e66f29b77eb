package app.layout;

/**
 * The start of a bookmark in the text (node type 9).
 */
public class BookmarkStart extends Node2 {
    public String name;
    /** The node the start is tied to (a field's separator it stands at); null when none. */
    public Node2 linkedNode;

    @Override
    public int getNodeType() {
        return 9;
    }
}
