package app.text;

/**
 * Thrown when an implementation is used in a thread whose approval state doesn't allow it.
 */
public class ApprovalException extends RuntimeException {
    public ApprovalException(String message) {
        super(message);
    }
}
