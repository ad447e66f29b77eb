package app.layout;

/**
 * The end of a bookmark in the text.
 */
public class BookmarkEnd {
    public String name;
}
