package app.layout;

/**
 * Carries the exception that made loading a document fail; the load hands on its cause.
 */
public class LoadWrapperException extends RuntimeException {
    public LoadWrapperException(Throwable cause) {
        super(cause);
    }
}
