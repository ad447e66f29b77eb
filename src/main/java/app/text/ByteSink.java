package app.text;

import java.util.Arrays;

/**
 * A byte stream held in memory. A stream made over a caller's array keeps to that array: it
 * cannot grow past it, and it is read-only unless made writable.
 */
public class ByteSink extends ByteStream {
    private byte[] buffer;
    private final int origin;
    private int length;
    private int position;
    private final boolean expandable;
    private final boolean writable;
    private boolean closed;

    /** An empty, growable stream with room for capacity bytes. */
    public ByteSink(int capacity) {
        this.buffer = new byte[capacity];
        this.origin = 0;
        this.expandable = true;
        this.writable = true;
    }

    /** A stream over count bytes of data from offset; exposable is kept for the callers' sake. */
    public ByteSink(byte[] data, int offset, int count, boolean writable, boolean exposable) {
        this.buffer = data;
        this.origin = offset;
        this.length = offset + count;
        this.position = offset;
        this.expandable = false;
        this.writable = writable;
    }

    /** A writable stream over count bytes of data from offset, which keeps its size. */
    public ByteSink(byte[] data, int offset, int count) {
        this(data, offset, count, true, false);
    }

    /** A stream over all of data, which keeps its size. */
    public ByteSink(byte[] data, boolean writable) {
        this(data, 0, data.length, writable, false);
    }

    private void checkOpen() {
        if (this.closed) {
            throw new IllegalStateException("Cannot access a closed Stream.");
        }
    }

    @Override
    public void seek(long offset) {
        checkOpen();
        this.position = this.origin + (int) offset;
    }

    /** The next byte as 0 to 255, or -1 at the end. */
    @Override
    public int readByte() {
        checkOpen();
        if (this.position >= this.length) {
            return -1;
        }
        return this.buffer[this.position++] & 255;
    }

    @Override
    public void writeByte(byte value) {
        ensureRoom(1);
        this.buffer[this.position++] = value;
        if (this.position > this.length) {
            this.length = this.position;
        }
    }

    /** Origin 0 is absolute, 1 relative to the position, 2 back from the end. */
    @Override
    public long skipBytes(long offset, int from) {
        checkOpen();
        switch (from) {
            case 0:
                this.position = this.origin + (int) offset;
                break;
            case 1:
                this.position += (int) offset;
                break;
            case 2:
                this.position = this.length + (int) offset;
                break;
            default:
                throw new IllegalArgumentException("Invalid seek origin.");
        }
        if (this.position < this.origin) {
            this.position = this.origin;
            throw new IllegalArgumentException("An attempt was made to move the position before the beginning of the stream.");
        }
        return this.position - this.origin;
    }

    @Override
    public boolean isReadable() {
        return !this.closed;
    }

    /** Whether the position has reached the end of the written bytes. */
    @Override
    public boolean isAtEnd() {
        return this.position >= this.length;
    }

    @Override
    public void setLength(long value) {
        checkOpen();
        if (!this.writable) {
            throw new IllegalStateException("Stream does not support writing.");
        }
        int end = this.origin + (int) value;
        if (end > this.buffer.length) {
            grow(end);
        }
        if (end > this.length) {
            Arrays.fill(this.buffer, this.length, end, (byte) 0);
        }
        this.length = end;
        if (this.position > end) {
            this.position = end;
        }
    }

    @Override
    public void writeBytes(byte[] data, int offset, int count) {
        ensureRoom(count);
        System.arraycopy(data, offset, this.buffer, this.position, count);
        this.position += count;
        if (this.position > this.length) {
            this.length = this.position;
        }
    }

    @Override
    public long position() {
        return this.position - this.origin;
    }

    @Override
    public void close() {
        this.closed = true;
    }

    @Override
    public long length() {
        return this.length - this.origin;
    }

    public long getLength() {
        return length();
    }

    @Override
    public int readBytes(byte[] target, int offset, int count) {
        checkOpen();
        int available = Math.max(0, Math.min(count, this.length - this.position));
        System.arraycopy(this.buffer, this.position, target, offset, available);
        this.position += available;
        return available;
    }

    /** Nothing is buffered on the way out, so there is nothing to flush. */
    @Override
    public void flush() {
        checkOpen();
    }

    /** The backing array itself, not a copy; the content starts at index 0 for a growable stream. */
    public byte[] getBuffer() {
        return this.buffer;
    }

    /** Writes the whole content into target, whatever the position. */
    public void writeTo(ByteStream target) {
        checkOpen();
        target.writeBytes(this.buffer, this.origin, this.length - this.origin);
    }

    /** A copy of the stream's content, whatever the position. */
    public byte[] toByteArray() {
        return Arrays.copyOfRange(this.buffer, this.origin, this.length);
    }

    private void ensureRoom(int count) {
        checkOpen();
        if (!this.writable) {
            throw new IllegalStateException("Stream does not support writing.");
        }
        int end = this.position + count;
        if (end > this.buffer.length) {
            grow(end);
        }
        if (this.position > this.length) {
            Arrays.fill(this.buffer, this.length, this.position, (byte) 0);
        }
    }

    private void grow(int needed) {
        if (!this.expandable) {
            throw new IllegalStateException("Memory stream is not expandable.");
        }
        this.buffer = Arrays.copyOf(this.buffer, Math.max(needed, Math.max(256, this.buffer.length * 2)));
    }

    /** All the bytes of the stream, from its start. */
    public byte[] readAll() throws java.io.EOFException {
        return toByteArray();
    }
}
