/*
 * Holds a reader provider and two settings and passes them unchanged to the provider on each
 * getReader call. The unchecked variant rethrows an IOException as a ReaderException with the same
 * message and code 2.
 */
package app.text;

import java.io.IOException;

public final class ReaderSource implements ReaderFactory, UncheckedReaderFactory {

    public boolean useCache;
    public int bufferSize;
    public ReaderProvider source;

    /**
     * containersOnly is stored in useCache and notationFlags in bufferSize.
     */
    public ReaderSource(boolean containersOnly,
        int notationFlags, ReaderProvider source) {
        this.useCache = containersOnly;
        this.bufferSize = notationFlags;
        this.source = source;
    }

    @Override
    public final DocumentReader getReader() throws IOException {
        return source.createReader(useCache, bufferSize);
    }

    @Override
    public final DocumentReader getReaderUnchecked() {
        try {
            return getReader();
        } catch (IOException ioe) {
            throw new ReaderException(ioe.getMessage(),
                2);
        }
    }
}
