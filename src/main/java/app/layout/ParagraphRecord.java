package app.layout;

import app.text.RecordInput;

/**
 * A paragraph table record of 12 bytes.
 */
public final class ParagraphRecord extends FixedSizeRecord {
    public ParagraphRecord(RecordInput input) {
        super(input, 12);
    }
}
