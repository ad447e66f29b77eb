package app.layout;

/** A block node of kind 25 with its nesting (ParserState2 reads nesting 1 as the outermost). */
public class LevelTag extends BlockTag {
    public int nesting;

    @Override
    public byte tagKind() {
        return 25;
    }
}
