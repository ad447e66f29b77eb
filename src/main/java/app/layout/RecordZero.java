package app.layout;

import app.text.RecordInput;

/**
 * A table record of 22 bytes.
 */
public final class RecordZero extends FixedSizeRecord {
    public RecordZero(RecordInput input) {
        super(input, 22);
    }
}
