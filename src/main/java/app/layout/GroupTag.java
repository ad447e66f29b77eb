package app.layout;

/** The group node (kind 20) that ParserState2 gives its stacked texts to. */
public class GroupTag extends ContainerTag {
    @Override
    public byte tagKind() {
        return 20;
    }
}
