package app.text;

/**
 * Gives a document reader; a failure is reported as an unchecked ReaderException.
 */
public interface UncheckedReaderFactory {
    DocumentReader getReaderUnchecked();
}
