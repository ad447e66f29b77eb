package app.layout;

/**
 * One entry of result nodes gathered together, with the style rules that filter them.
 */
public final class EntryItem extends ParagraphGroup {
    public ResultNode[] nodes;
    public PositionKind filterKind;

    public EntryItem(ResultNode[] nodes, PositionKind filterKind) {
        this.nodes = nodes;
        this.filterKind = filterKind;
    }

    /** The nodes with the declarations written for them (ResponseBuilder.addEntry). */
    public NodeBuffer declarations;

    public EntryItem(ResultNode[] nodes, NodeBuffer declarations) {
        this.nodes = nodes;
        this.declarations = declarations;
    }
}
