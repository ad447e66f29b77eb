package app.layout;

import app.text.RecordInput;

/**
 * A position table of lengths (kind 0), which have no stored record of their own, or of cells
 * (kind 2), whose record is the 4-byte index of the cell.
 */
public final class IndexTable extends MiniSectorTable {
    public IndexTable(int kind) {
        super(kind == 2 ? 4 : 0, kind);
    }

    @Override
    public Object createRecord(RecordInput record) {
        switch (this.kind) {
            case 0:
                return new LengthEntry();
            case 2:
                return new CellEntry(record.readInt());
            default:
                return super.createRecord(record);
        }
    }

    public int count() {
        return entryCount();
    }

    public Object itemAt(int index) {
        return entryAt(index);
    }
}
