package app.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads the text of a byte stream, from its position on, in an encoding. With
 * detectEncodingFromByteOrderMarks, a UTF-8 or UTF-16 byte order mark at the start picks the
 * encoding instead and is skipped.
 */
public final class StreamReader {
    private final ByteStream stream;
    private final Platform encoding;
    private final boolean detectEncodingFromByteOrderMarks;

    public StreamReader(ByteStream stream, Platform encoding, boolean detectEncodingFromByteOrderMarks) {
        this.stream = stream;
        this.encoding = encoding;
        this.detectEncodingFromByteOrderMarks = detectEncodingFromByteOrderMarks;
        this.input = stream;
    }

    /** A reader of UTF-8 text, or of the encoding a byte order mark names. */
    public StreamReader(ByteStream stream) {
        this(stream, Platform.getWriterEncoding(), true);
    }

    /** The stream while the reader is open; null once closed. */
    public ByteStream input;
    /** The characters read so far, from buffer[pos] to buffer[limit - 1] not yet taken. */
    public char[] buffer;
    public int pos;
    public int limit;

    /** Reads the text left into the buffer and returns how many characters it holds; 0 at the end. */
    public int fill() {
        if (this.buffer != null) {
            return 0;
        }
        this.buffer = readToEnd().toCharArray();
        this.pos = 0;
        this.limit = this.buffer.length;
        return this.limit;
    }

    /** All the text left in the stream. */
    public String readToEnd() {
        ByteSink buffer = new ByteSink(0);
        app.font.PathUtils.copyTo(this.stream, buffer);
        byte[] bytes = buffer.toByteArray();
        Charset charset = this.encoding.charset;
        int start = 0;
        if (this.detectEncodingFromByteOrderMarks) {
            if (bytes.length >= 3 && (bytes[0] & 0xFF) == 0xEF && (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF) {
                charset = StandardCharsets.UTF_8;
                start = 3;
            } else if (bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xFE) {
                charset = StandardCharsets.UTF_16LE;
                start = 2;
            } else if (bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF) {
                charset = StandardCharsets.UTF_16BE;
                start = 2;
            }
        }
        return new String(bytes, start, bytes.length - start, charset);
    }

    /** Closes the stream read from. */
    public void close() {
        this.input = null;
        this.stream.close();
    }
}
