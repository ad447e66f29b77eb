package app.layout;

/**
 * State passed along while parsing. Fields are public and not final, so callers may change them
 * after construction.
 */
public final class ParseContext {

    public Document2 page;

    public int      depth;

    public ContentNode     sourceNode;

    public Node2 styleSheet;

    public boolean                 strict;

    /** The field context the expression is worked out in; its document's bookmarks are the names a literal links to (LinkingFilter). */
    public EvaluationContext scope;

    public ParseContext(
            ContentNode sourceNode,
            Node2 styleSheet,
            Document2 page, int depth, boolean strict)
    {
        this.sourceNode = sourceNode;
        this.styleSheet = styleSheet;
        this.page       = page;
        this.depth      = depth;
        this.strict     = strict;
    }
}
