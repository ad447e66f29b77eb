package app.layout;

/**
 * Told each time a mail-merge region moves on to its next record (item 6: the same name is also
 * constructed with a kind, as StateStack does).
 */
public class FontRun {
    public int kind;

    public FontRun(int kind) {
        this.kind = kind;
    }

    public void onProgress() {
    }

    /** Copies the values set in formatting into target (TrackChangeHandler: a numbering change's formatting). */
    public static void copyFormatting(AttributeArray target, AttributeArray formatting) {
        target.overrides.putAll(formatting.overrides);
    }
}
