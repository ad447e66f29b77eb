package app.layout;

/**
 * A footnote or endnote: its type (0 normal, 1 separator, 2 continuation separator,
 * 3 continuation notice) and its content.
 */
public class NoteReference {
    public int noteType;
    public ContentNode content;

    /** Writes the note's content with the context's current writer. */
    public void writeTo(WriteContext context) {
        context.writer.writeContent(this.content);
    }
}
