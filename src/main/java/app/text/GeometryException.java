package app.text;

/**
 * An image that could not be read or rebuilt.
 */
public class GeometryException extends RuntimeException {
    public GeometryException(String message) {
        super(message);
    }
}
