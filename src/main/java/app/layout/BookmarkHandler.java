package app.layout;

/**
 * Always-active visitor that issues a warning for every bookmark it meets, because XAML output has
 * none. Fields are ignored.
 */
public final class BookmarkHandler extends DocumentVisitor {
    public XamlConverter _host;

    public BookmarkHandler(XamlConverter context) {
        super(6);
        this._host = context;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void visitBookmark(BookmarkNode bookmark) {
        this._host.warn(1, "Bookmarks are not supported in XAML yet.");
    }

    @Override
    public final void visitField(FieldNode field) {
    }
}
