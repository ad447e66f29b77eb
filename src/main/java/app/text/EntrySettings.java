package app.text;

/**
 * The settings of one side of a CacheSettings, keys or values (a line's head and tail end). The
 * kind is given when it is made; for a line end it is the arrow type, with the size and weight
 * modes SizeSpec.toSpec gives.
 */
public final class EntrySettings {
    public int kind;
    public int sizeMode;
    public int weightMode;

    /** What this side holds, when it holds anything. */
    public Object content;

    public EntrySettings(int kind) {
        this.kind = kind;
    }
}
