package app.text;

import java.io.IOException;

/**
 * Makes document readers, with or without a cache and with the given buffer size.
 */
public interface ReaderProvider {
    DocumentReader createReader(boolean useCache, int bufferSize) throws IOException;
}
