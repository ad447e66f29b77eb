/*
 * Appends bytes into a fixed 4096-byte array and advances a position counter. Writes past the end
 * are dropped, not grown.
 */
package app.layout;

public final class ByteBufferWriter {
    public byte[] buffer;
    public int position;

    // Bytes beyond the buffer's capacity are silently dropped.
    public final void writeByte(byte value) {
        if (this.position < this.buffer.length) {
            byte[] buf = this.buffer;
            int pos = this.position;
            buf[pos] = value;
            this.position = pos + 1;
        }
    }

    /**
     * The start index is clamped into the source, and the count is cut to what remains. For
     * example, with sourceLength 10, offset 12 and count 5, the start is 9 and one byte is
     * written. An empty source or a count of zero or less writes nothing.
     */
    public final void writeRange(byte[] source, int sourceLength, int offset, int count) {
        int startIndex = Math.max(Math.min(offset, sourceLength - 1), 0);
        int bytesToWrite = Math.min(count, sourceLength - startIndex);

        for (int i = 0; i < bytesToWrite; ++i) {
            this.writeByte(source[startIndex + i]);
        }
    }

    public ByteBufferWriter() {
        this.buffer = new byte[4096];
    }
}
