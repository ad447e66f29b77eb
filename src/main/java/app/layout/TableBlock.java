package app.layout;

/** The node of kind 21 of a tree of markup tokens, which BlockParserRegistry makes for block type 21; no caller shows how it reads a line, so no line opens it (ParseNode). */
public class TableBlock extends ParseNode {
    @Override
    public byte tagKind() {
        return 21;
    }
}
