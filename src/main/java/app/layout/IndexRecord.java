package app.layout;

import app.text.ByteSink;
import java.util.Arrays;

/**
 * A record of an e-book index, held in memory with a read-only stream over its bytes.
 */
public final class IndexRecord {
    public final byte[] data;
    public final ByteSink stream;

    public IndexRecord(byte[] data) {
        this.data = data;
        this.stream = new ByteSink(data, false);
    }

    /** The bytes from offset to the end of the record. */
    public byte[] getBytes(int offset) {
        return Arrays.copyOfRange(this.data, offset, this.data.length);
    }
}
