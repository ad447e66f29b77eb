package app.layout;

/** The node of kind 19 of a tree of markup tokens, which BlockParserRegistry makes for block type 19; no caller shows how it reads a line, so no line opens it (ParseNode). */
public class CodeBlock extends ParseNode {
    @Override
    public byte tagKind() {
        return 19;
    }
}
