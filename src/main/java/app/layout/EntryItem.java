package app.layout;

/**
 * One entry of result nodes gathered together, with the style rules that filter them.
 */
public final class EntryItem {
    public ResultNode[] nodes;
    public PositionKind filterKind;

    public EntryItem(ResultNode[] nodes, PositionKind filterKind) {
        this.nodes = nodes;
        this.filterKind = filterKind;
    }
}
