package app.layout;

/**
 * The style of one list level; its formatting holds the level's run formatting.
 */
public class LevelStyle {
    public ProtoMessage formatting;

    public ProtoMessage getFormatting() {
        return this.formatting;
    }
}
