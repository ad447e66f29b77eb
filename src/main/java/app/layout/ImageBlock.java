package app.layout;

/** The node of kind 23 of a tree of markup tokens, which BlockParserRegistry makes for block type 23; no caller shows how it reads a line, so no line opens it (ParseNode). */
public class ImageBlock extends ParseNode {
    @Override
    public byte tagKind() {
        return 23;
    }
}
