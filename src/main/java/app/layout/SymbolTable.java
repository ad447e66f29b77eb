package app.layout;

/**
 * The names a field expression can refer to: the bookmarks of the document its field stands in
 * (LinkingFilter links a literal that names one, as ExpressionValue then reads it).
 */
public final class SymbolTable {
    /** The bookmark named name, or null when there is none. */
    public static Bookmark find(EvaluationContext scope, String name) {
        return Bookmark.find(scope.source.getOwnerDocument(), name);
    }
}
