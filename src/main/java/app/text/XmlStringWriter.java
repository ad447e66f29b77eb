package app.text;

import java.nio.charset.StandardCharsets;

/** Writes text, as UTF-8, into a byte stream (ContentLoader wraps HTML in an XML root with it). */
public final class XmlStringWriter {
    private final ByteStream stream;
    private final StringBuilder text = new StringBuilder();

    public XmlStringWriter(ByteStream stream) {
        this.stream = stream;
    }

    public void write(String value) {
        text.append(value);
    }

    /** Writes the text taken in; with flush the stream is flushed, and without leaveOpen it is closed. */
    public void finish(boolean flush, boolean leaveOpen) {
        byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
        stream.write(bytes, 0, bytes.length);
        text.setLength(0);
        if (flush) {
            stream.flush();
        }
        if (!leaveOpen) {
            stream.close();
        }
    }
}
