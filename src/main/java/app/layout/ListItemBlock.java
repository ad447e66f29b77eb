package app.layout;

/** The node of kind 22 of a tree of markup tokens, which BlockParserRegistry makes for block type 22; no caller shows how it reads a line, so no line opens it (ParseNode). */
public class ListItemBlock extends ParseNode {
    @Override
    public byte tagKind() {
        return 22;
    }
}
