package app.text;

/**
 * Opens files as byte streams.
 */
public final class StreamFactory {
    private StreamFactory() {
    }

    /** The existing file at path, open for reading. */
    public static ByteStream openFile(String path) {
        return new FileByteStream(path, 3, 1);
    }
}
