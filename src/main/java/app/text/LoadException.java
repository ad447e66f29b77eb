package app.text;

/** Thrown when a document or the XML it is read from cannot be loaded (ContentLoader). */
public class LoadException extends Exception {
    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
