package app.layout;

/**
 * A problem found while reading a document: its code, the position it was found at and its text.
 */
public class Problem {
    public final int code;
    public final int position;
    public final String message;

    public Problem(int code, int position, String message) {
        this.code = code;
        this.position = position;
        this.message = message;
    }
}
