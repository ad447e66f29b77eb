package app.layout;

/**
 * The font a layout renders with (RenderOptions.getFont); a bookmark in LayoutUtils.
 */
public class FontBase {
    /** The range of the bookmark from start to end (TextSelectionSource puts one around an entry's text). */
    public static ElementScope rangeOf(BookmarkStart start, BookmarkEnd end) {
        return new Bookmark(start, end).getChange();
    }
}
