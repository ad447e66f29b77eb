package app.text;

/**
 * A writer over an output stream, as a stream writer factory makes it.
 */
public interface OutputWriter {
}
