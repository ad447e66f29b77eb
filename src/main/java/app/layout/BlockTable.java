package app.layout;

import app.text.GlowGeometry;
import app.text.RecordReader;

/**
 * A flat table of tokens. Width 0 stores each token in 2 bytes, any other width in 4.
 */
public final class BlockTable {
    public final int width;
    public GlowGeometry items = new GlowGeometry();

    public BlockTable(int width) {
        this.width = width;
    }

    /** Reads the tokens stored in length bytes from offset on. */
    public void readItems(RecordReader reader, int offset, int length) {
        this.items = new GlowGeometry();
        reader.stream.seek(offset);
        int size = this.width == 0 ? 2 : 4;
        for (int i = 0; i < length / size; i++) {
            this.items.add(size == 2 ? reader.readShort() & 0xFFFF : reader.readInt());
        }
    }

    /** The place of token in the table, or -1 when it is not there. */
    public int indexOf(int token) {
        for (int i = 0; i < this.items.count; i++) {
            if (this.items.get(i) == token) {
                return i;
            }
        }
        return -1;
    }
}
