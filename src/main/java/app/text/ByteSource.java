package app.text;

/**
 * A source that gives its bytes at once.
 */
public interface ByteSource {
    byte[] read();
}
