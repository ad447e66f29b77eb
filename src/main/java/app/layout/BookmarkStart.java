package app.layout;

/**
 * The start of a bookmark in the text (node type 9).
 */
public class BookmarkStart extends Node2 {
    public String name;

    @Override
    public int getNodeType() {
        return 9;
    }
}
