package app.layout;

/**
 * The end of a bookmark in the text (node type 10).
 */
public class BookmarkEnd extends Node2 {
    public String name;

    @Override
    public int getNodeType() {
        return 10;
    }
}
