package app.layout;

/**
 * Where a document comes from and how to read it: its text and the nesting level it is read at.
 */
public class DocumentSource {
    public String text;
    public int level;

    public DocumentSource() {
    }

    /** Copies the settings of other. */
    public DocumentSource(DocumentSource other) {
        this.text = other.text;
        this.level = other.level;
    }

    public DocumentSource copy() {
        return new DocumentSource(this);
    }
}
