package app.text;

/**
 * An unchecked failure to read encoded data; code tells what kind of failure it was.
 */
public class ParsingException extends RuntimeException {
    public int code;

    public ParsingException(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }
}
