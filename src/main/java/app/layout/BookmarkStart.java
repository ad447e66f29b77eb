package app.layout;

/**
 * The start of a bookmark in the text.
 */
public class BookmarkStart {
    public String name;
}
