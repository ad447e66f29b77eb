package app.layout;

/**
 * Thrown when a document can't be saved in the format asked for.
 */
public class SaveException extends Exception {
    public SaveException(String message) {
        super(message);
    }

    public SaveException(String message, Throwable cause) {
        super(message, cause);
    }
}
