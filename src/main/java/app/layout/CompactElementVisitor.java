package app.layout;

import app.text.RecordInput;

/**
 * The compact element record, 6 bytes.
 */
public final class CompactElementVisitor extends FixedSizeRecord {
    public CompactElementVisitor(RecordInput input) {
        super(input, 6);
    }
}
