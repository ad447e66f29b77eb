package app.layout;

/**
 * What text extraction takes in: the codes of fields besides their results, and hidden content
 * such as deleted rows. The kind is stored as the caller gives it.
 */
public class TextOptions {
    public final int kind;
    public boolean includeFieldCodes;
    public boolean includeHidden;
    /** Set by TextSelectionSource (formatted off, trimmed on); the extraction here reads neither. */
    public boolean formatted;
    public boolean trimmed;

    public TextOptions(int kind) {
        this.kind = kind;
    }
}
