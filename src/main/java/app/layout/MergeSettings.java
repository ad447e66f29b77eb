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

    /** A region's marker paragraphs are repeated whole with it (MailMergeRegion). */
    public boolean keepWhole;
    /** The merge runs inside another region's merge (MailMergeRegion). */
    public boolean nested;
    /** Told of the nodes a region's copies are made from (MailMergeRegion); null for none. */
    public Options frameOptions;
    /** The settings a region's field update pass runs with (MailMergeRegion). */
    public UpdateSettings bevel = new UpdateSettings();

    /** The document being merged (ImageElement reads it beside a merge field's value). */
    public StyleContext sourceDocument;

    public boolean isNested() {
        return nested;
    }

    public boolean isActive() {
        return active;
    }
}
