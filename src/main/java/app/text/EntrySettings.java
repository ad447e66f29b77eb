package app.text;

/**
 * The settings of one side of a CacheSettings, keys or values. The kind is given when it is made.
 */
public final class EntrySettings {
    public int kind;

    /** What this side holds, when it holds anything. */
    public Object content;

    public EntrySettings(int kind) {
        this.kind = kind;
    }
}
