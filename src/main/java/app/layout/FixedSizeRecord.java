package app.layout;

import app.text.RecordInput;
import app.text.TableStream;

/**
 * A table record of a fixed number of bytes whose fields nothing reads apart: it keeps the bytes
 * as read and writes them back unchanged.
 */
public abstract class FixedSizeRecord implements ElementVisitor {
    public final byte[] data;

    public FixedSizeRecord(RecordInput input, int size) {
        this.data = input.readBytes(size);
    }

    @Override
    public final void accept(TableStream out) {
        out.writeBytes(this.data);
    }
}
