package app.layout;

import app.text.RecordInput;

/**
 * A table record of 6 bytes.
 */
public final class RecordTwo extends FixedSizeRecord {
    public RecordTwo(RecordInput input) {
        super(input, 6);
    }
}
