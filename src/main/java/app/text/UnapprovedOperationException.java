package app.text;

/** Thrown for an algorithm that approved-only mode does not allow. */
public class UnapprovedOperationException extends RuntimeException {
    public UnapprovedOperationException(String message) {
        super(message);
    }
}
