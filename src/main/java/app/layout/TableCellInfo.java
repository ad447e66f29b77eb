package app.layout;

import app.text.RecordInput;

/**
 * A table-cell record of 26 bytes.
 */
public final class TableCellInfo extends FixedSizeRecord {
    public TableCellInfo(RecordInput input) {
        super(input, 26);
    }
}
