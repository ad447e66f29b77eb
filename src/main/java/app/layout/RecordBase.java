package app.layout;

import app.text.ByteArrays;
import java.util.Arrays;

/**
 * A record whose body is a run of bytes kept as read. Records with equal bytes give equal hash
 * codes.
 */
public class RecordBase {
    public byte[] bytes;

    // A record with no bytes.
    public RecordBase() {
        this.bytes = ByteArrays.EMPTY;
    }

    public RecordBase(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }
}
