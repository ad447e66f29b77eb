package app.text;

import java.io.Reader;

/**
 * Reads the text of a session from reader. line, column and offset give where the text starts in
 * its source, so positions found in it can be reported against the source.
 */
public class SessionReader {
    public final SessionSource source;
    public final SessionConfig config;
    public final String name;
    public final String baseName;
    public final SessionListener listener;
    public final Reader reader;
    public final boolean ownsReader;
    public int line;
    public int column;
    public int offset;

    public SessionReader(SessionSource source, SessionConfig config, String name, String baseName, SessionListener listener, Reader reader, boolean ownsReader) {
        this.source = source;
        this.config = config;
        this.name = name;
        this.baseName = baseName;
        this.listener = listener;
        this.reader = reader;
        this.ownsReader = ownsReader;
        this.line = 1;
        this.column = 1;
    }
}
