package app.layout;

/** The node of kind 18 of a tree of markup tokens, which BlockParserRegistry makes for block type 18; no caller shows how it reads a line, so no line opens it (ParseNode). */
public class HeadingBlock extends ParseNode {
    @Override
    public byte tagKind() {
        return 18;
    }
}
