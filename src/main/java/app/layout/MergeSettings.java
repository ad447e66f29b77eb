package app.layout;

/**
 * How a merged field's result is formatted: its flags (8 as DocUtils.setMergeFlags reads it),
 * whether the settings are active and whether they are locked.
 */
public class MergeSettings {
    public int flags;
    public boolean active;
    public boolean locked;
    /** Merged values lose their leading and trailing spaces and tabs (ImageElement). */
    public boolean trimWhitespace;
    /** The prefixes that mark a merge field's value as a file path, and as text (ImageElement.refreshTree). */
    public String[] filePrefixes = {};
    public String[] textPrefixes = {};

    public boolean isActive() {
        return active;
    }
}
