package app.text;

/**
 * Thrown when bytes given as an image or embedded file are not in a format that can be read.
 */
public class InvalidImageException extends RuntimeException {
    public InvalidImageException(String message) {
        super(message);
    }

    public InvalidImageException(String message, Throwable cause) {
        super(message, cause);
    }
}
