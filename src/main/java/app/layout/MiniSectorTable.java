package app.layout;

/**
 * A position table whose records all have one size, made for one kind of table.
 */
public class MiniSectorTable extends RecordTypeBase<Object> {
    /** Which table this is; subclasses pick the records they make by it. */
    public final int kind;

    public MiniSectorTable(int recordSize, int kind) {
        super(recordSize);
        this.kind = kind;
    }
}
