package app.layout;

/** Thrown when a document's format can't be read. */
public class FileFormatException extends Exception {
    public FileFormatException(String message) {
        super(message);
    }
}
