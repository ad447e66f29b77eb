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

    /** The field whose result build makes, and the source of its text (NodeBase passes itself as both). */
    public FieldBase field;
    public SimpleTextField source;

    public FontRun(FieldBase field, SimpleTextField source) {
        this.field = field;
        this.source = source;
    }

    /** The field's result: the source's text, cached (as FieldResultText renders its own text). */
    public FieldEditor build() {
        return new FieldRenderer(this.field, this.source.getText(), true);
    }
}
