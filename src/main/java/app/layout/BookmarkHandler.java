package app.layout;

/**
 * Always-active visitor that issues a warning for every bookmark it meets, because XAML output has
 * none. Bookmark ends are ignored.
 */
public final class BookmarkHandler extends NodeWriter {
    public XamlConverter _host;

    public BookmarkHandler(XamlConverter context) {
        super(6);
        this._host = context;
    }

    @Override
    public final boolean acceptsChildren() {
        return true;
    }

    @Override
    public final void visitBookmarkStart(BookmarkStart bookmark) {
        this._host.warn(1, "Bookmarks are not supported in XAML yet.");
    }

    @Override
    public final void visitBookmarkEnd(BookmarkEnd field) {
    }
}
