package app.text;

/**
 * A reader over a document, made by a ReaderProvider.
 */
public interface DocumentReader {
}
