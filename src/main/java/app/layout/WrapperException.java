package app.layout;

/**
 * The exception loading a document fails with, around the exception that stopped it.
 */
public class WrapperException extends RuntimeException {
    public WrapperException(Throwable cause) {
        super(cause);
    }

    public static WrapperException wrap(Exception cause) {
        return new WrapperException(cause);
    }
}
