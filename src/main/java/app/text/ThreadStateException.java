package app.text;

/**
 * Thrown when work is attempted after the thread state has failed; the message is the failure.
 */
public class ThreadStateException extends RuntimeException {
    public ThreadStateException(String message) {
        super(message);
    }
}
