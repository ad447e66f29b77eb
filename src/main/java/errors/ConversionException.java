package errors;

/**
 * Thrown when a value can't be converted to the requested type, for example because it is out of
 * the target type's range.
 */
public class ConversionException extends RuntimeException {
    public ConversionException(String message) {
        super(message);
    }
}
