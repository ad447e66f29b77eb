package app.text;

import app.layout.XmlReader;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the lines of UTF-8 text held in a byte stream, from the stream's position. A line ends
 * at "\n", "\r" or "\r\n"; a byte order mark at the start is passed over.
 */
public final class LineReader {
    private final BufferedReader reader;
    private boolean started;

    public LineReader(ByteStream stream) {
        this.reader = new BufferedReader(new InputStreamReader(new XmlReader.StreamInput(stream), StandardCharsets.UTF_8));
    }

    /** The next line without its line break, or null at the end of the text. */
    public String readLine() {
        String line;
        try {
            line = this.reader.readLine();
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        if (!this.started && line != null && line.startsWith("\uFEFF")) {
            line = line.substring(1);
        }
        this.started = true;
        return line;
    }

    /** Lets go of the reader; the stream is left open for its owner to close. */
    public void close() {
        try {
            this.reader.close();
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
