package app.layout;

/**
 * A problem found while reading a document: its code, the position it was found at and its text.
 */
public class Problem {
    public final int code;
    public final int position;
    public final String message;
    /** What sort of problem it is, as the reporter tells it; 0 when it tells none. */
    public final int kind;

    public Problem(int code, int position, String message) {
        this(code, position, 0, message);
    }

    public Problem(int code, int position, int kind, String message) {
        this.code = code;
        this.position = position;
        this.kind = kind;
        this.message = message;
    }
}
