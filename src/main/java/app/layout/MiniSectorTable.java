package app.layout;

/**
 * A position table whose records all have one size, made for one kind of table.
 */
public class MiniSectorTable extends RecordTypeBase<Object> {
    /** Which table this is; subclasses pick the records they make by it. */
    public final int kind;
    /** As a chart-style fill table (SectorTables.getSizes): its blocks by series; null when it has none. */
    public SectorBlock[] blocks;

    public MiniSectorTable(int recordSize, int kind) {
        super(recordSize);
        this.kind = kind;
    }

    /** A chart-style fill table (the SectorSource subclasses' tables) of one block for the level, which every series takes. */
    public MiniSectorTable(int kind, int level, SectorBlock block) {
        this(0, kind);
        this.blocks = new SectorBlock[] {block};
    }

    /** The position where entry index starts. */
    public int valueAt(int index) {
        return this.positions.get(index);
    }

    /** The index of the last entry; -1 when there is none. */
    public int lastIndex() {
        return entryCount() - 1;
    }

    /** A cursor standing on entry index (DocumentRenderer.processUntilLevel moves it on). */
    public app.text.GlyphData cursorAt(int index) {
        app.text.GlyphData cursor = new app.text.GlyphData(0);
        cursor.table = this;
        cursor.index = index;
        cursor.current = valueAt(index);
        return cursor;
    }


    /**
     * As the measuring step of a walk of the layout tree (TreeWalker): the node the last measure
     * ended on, and the state the walk goes on in after it.
     */
    public LayoutNode endNode;
    public int status;

    public MiniSectorTable(int kind) {
        this(0, kind);
    }

    /** Measures node; measuring is the layout engine's, so the node ends where it starts and the walk goes on after it (3). */
    public void measure(LayoutContainer node, int width, boolean inline) {
        endNode = node;
        status = 3;
    }
}
