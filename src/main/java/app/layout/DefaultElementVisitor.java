package app.layout;

import app.text.RecordInput;

/**
 * The full element record, 30 bytes.
 */
public final class DefaultElementVisitor extends FixedSizeRecord {
    public DefaultElementVisitor(RecordInput input) {
        super(input, 30);
    }
}
