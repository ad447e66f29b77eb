/*
 * Collects bytes into a growable array only while a phase whose type equals lengthBase is
 * selected. Writing starts after a three-byte prefix. selectPhase opens a phase at position 3,
 * writeBytes appends while open, and rollback or reset end it. The buffer field holds a byte array
 * or a Session, depending on the constructor used.
 */
package app.layout;

import java.util.Arrays;
import util.Checks;

public final class ChunkedByteBuffer {
    public boolean closed;
    public boolean open;
    public int position;
    public int lengthBase;
    public Object buffer;

    public ChunkedByteBuffer(int lengthBase, int capacity) {
        this.lengthBase = lengthBase;
        // The three extra bytes are the prefix that selectPhase skips by starting writes at
        // position 3.
        byte[] bs = new byte[capacity + 3];
        this.buffer = bs;
        bs[2] = 1;
    }

    public ChunkedByteBuffer(Session session, int lengthBase, int position, boolean open, boolean closed) {
        this.buffer = session;
        this.lengthBase = lengthBase;
        this.position = position;
        this.open = open;
        this.closed = closed;
    }

    public void writeBytes(byte[] data, int offset, int limit) {
        if (this.open) {
            int count = limit - offset;
            Object obj = this.buffer;
            if (((byte[]) obj).length < this.position + count) {
                // Growth doubles the required size. For example, position 10 plus 6 bytes into a
                // 12-byte array gives a 32-byte array.
                this.buffer = Arrays.copyOf((byte[]) obj, (this.position + count) * 2);
            }
            System.arraycopy(data, offset, (byte[]) this.buffer, this.position, count);
            this.position += count;
        }
    }

    /**
     * Returns false and changes nothing when no phase is open. Otherwise it moves position back by
     * count and marks the phase closed. The bytes themselves stay in the array.
     */
    public boolean rollback(int count) {
        if (!this.open) {
            return false;
        }
        this.position -= count;
        this.open = false;
        this.closed = true;
        return true;
    }

    public void reset() {
        this.open = false;
        this.closed = false;
    }

    public void selectPhase(int type) {
        // A phase must not be selected while another is open, and checkState enforces this.
        Checks.checkState(!this.open);
        this.open = type == this.lengthBase;
        if (this.open) {
            this.position = 3;
            this.closed = false;
        }
    }
}
