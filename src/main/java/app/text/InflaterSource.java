package app.text;

import java.io.InputStream;

/**
 * An InputStream that reads from a ByteStream, so java.io and java.util.zip readers can take it.
 */
public class InflaterSource extends InputStream {
    private final ByteStream stream;

    public InflaterSource(ByteStream stream) {
        this.stream = stream;
    }

    /** The next byte as 0 to 255, or -1 at the end. */
    @Override
    public int read() {
        return this.stream.readByte();
    }

    /** -1 once nothing is left, as InputStream requires. */
    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (count == 0) {
            return 0;
        }
        int read = this.stream.readBytes(buffer, offset, count);
        return read <= 0 ? -1 : read;
    }
}
