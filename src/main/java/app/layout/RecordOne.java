package app.layout;

import app.text.RecordInput;

/**
 * A table record of 2 bytes.
 */
public final class RecordOne extends FixedSizeRecord {
    public RecordOne(RecordInput input) {
        super(input, 2);
    }
}
