package errors;

/**
 * Thrown when a culture is asked for by a name or an id that has no culture.
 */
public class CultureNotFoundException extends RuntimeException {
    public CultureNotFoundException(String message) {
        super(message);
    }

    public CultureNotFoundException(int culture) {
        super("Culture ID " + culture + " (0x" + Integer.toHexString(culture).toUpperCase(java.util.Locale.ROOT) + ") is not a supported culture.");
    }
}
