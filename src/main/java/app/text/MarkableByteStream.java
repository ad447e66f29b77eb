/*
 * Gives seekable, read-only access to an input stream that can only move forward. The start is
 * marked once, and position counts the bytes consumed since that mark. A seek backwards resets to
 * the mark and skips forward again, so it costs time in proportion to the target offset. length is
 * worked out only when first needed, by reading to the end and seeking back, and the result is
 * kept. Every write method throws.
 */
package app.text;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * A read-only byte stream over an input stream that supports mark and reset: the start is
 * marked, and seeking back resets to it and skips forward again.
 */
public class MarkableByteStream extends ByteStream {
    private final InputStream input;
    private long position;
    private long length = -1;

    public MarkableByteStream(InputStream input) {
        this.input = input;
        // The read limit is as large as an int allows, so reset can get back to the start however
        // much has been read, as far as the stream honours that limit.
        input.mark(Integer.MAX_VALUE);
    }

    @Override
    public void seek(long offset) {
        try {
            if (offset < this.position) {
                this.input.reset();
                // Marks the start again, so a later backward seek can also reset to it.
                this.input.mark(Integer.MAX_VALUE);
                this.position = 0;
            }
            while (this.position < offset) {
                long n = this.input.skip(offset - this.position);
                // skip may return 0 before the end. A one-byte read tells a stalled skip from the
                // end. At the end the loop stops, and position is left at the stream's length
                // rather than at offset.
                if (n <= 0) {
                    if (this.input.read() < 0) {
                        break;
                    }
                    n = 1;
                }
                this.position += n;
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    @Override
    public int readByte() {
        try {
            int value = this.input.read();
            if (value >= 0) {
                this.position++;
            }
            return value;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    @Override
    public void writeByte(byte value) {
        throw new IllegalStateException("Stream does not support writing.");
    }

    /** Origin 0 is absolute, 1 relative to the position, 2 back from the end. */
    @Override
    public long skipBytes(long offset, int origin) {
        seek(offset, origin);
        return this.position;
    }

    @Override
    public boolean isReadable() {
        return true;
    }

    @Override
    public boolean isAtEnd() {
        // The first call reads the whole stream once, through length().
        return this.position >= length();
    }

    @Override
    public void setLength(long length) {
        throw new IllegalStateException("Stream does not support writing.");
    }

    @Override
    public void writeBytes(byte[] buffer, int offset, int count) {
        throw new IllegalStateException("Stream does not support writing.");
    }

    @Override
    public long position() {
        return this.position;
    }

    @Override
    public void close() {
        try {
            this.input.close();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** Found by reading to the end once, then going back to where the stream was. */
    @Override
    public long length() {
        if (this.length < 0) {
            // readBytes below moves position on, so the current place is saved first. Seeking back
            // to it takes a reset and a skip: with 100 bytes read of 5000, 4900 are drained, then
            // the stream is reset and 100 are skipped.
            long at = this.position;
            byte[] buffer = new byte[8192];
            long end = at;
            int n;
            while ((n = readBytes(buffer, 0, buffer.length)) > 0) {
                end += n;
            }
            this.length = end;
            seek(at);
        }
        return this.length;
    }

    @Override
    public int readBytes(byte[] buffer, int offset, int count) {
        try {
            int total = 0;
            while (total < count) {
                int n = this.input.read(buffer, offset + total, count - total);
                // read returns -1 only at the end, so fewer than count bytes come back only when
                // the stream runs out.
                if (n <= 0) {
                    break;
                }
                total += n;
            }
            this.position += total;
            return total;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** Nothing is written, so there is nothing to flush. */
    @Override
    public void flush() {
        return;
    }
}
