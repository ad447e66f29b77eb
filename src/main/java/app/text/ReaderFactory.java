package app.text;

import java.io.IOException;

/**
 * Gives a document reader; reading may fail with an IOException.
 */
public interface ReaderFactory {
    DocumentReader getReader() throws IOException;
}
