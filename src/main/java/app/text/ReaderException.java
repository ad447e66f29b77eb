package app.text;

/**
 * An unchecked failure to read, with a code that tells its kind.
 */
public class ReaderException extends RuntimeException {
    public final int code;

    public ReaderException(String message, int code) {
        super(message);
        this.code = code;
    }
}
