package app.layout;

import app.text.RecordInput;

/**
 * The minimal element record, 4 bytes.
 */
public final class MinimalElementVisitor extends FixedSizeRecord {
    public MinimalElementVisitor(RecordInput input) {
        super(input, 4);
    }
}
