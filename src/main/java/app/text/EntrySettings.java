package app.text;

/**
 * The settings of one side of a CacheSettings, keys or values. The kind is given when it is made.
 */
public final class EntrySettings {
    public int kind;

    public EntrySettings(int kind) {
        this.kind = kind;
    }
}
