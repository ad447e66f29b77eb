package app.layout;

/** A block node of a tree of markup tokens (kinds 24 and 25; ParserState2 looks for one in state 3). */
public class BlockTag extends ParseNode {
    @Override
    public byte tagKind() {
        return 24;
    }
}
