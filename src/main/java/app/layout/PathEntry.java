package app.layout;

/**
 * One entry field filed under a PathNode: the bookmark indexes its page range runs between (end -1
 * for none), the sequence commands before them, the entry and the field, and the document it came
 * from (null for the index's own).
 */
public class PathEntry {
    public int startIndex;
    public int endIndex;
    public SequenceFieldCommand startCommand;
    public SequenceFieldCommand endCommand;
    public FieldInfo info;
    public KeywordField field;
    public EntrySource source;

    public PathEntry(int startIndex, int endIndex, SequenceFieldCommand startCommand, SequenceFieldCommand endCommand,
            FieldInfo info, KeywordField field, EntrySource source) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.startCommand = startCommand;
        this.endCommand = endCommand;
        this.info = info;
        this.field = field;
        this.source = source;
    }
}
