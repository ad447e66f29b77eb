package app.text;

/**
 * Told of problems met while rendering: a level (0 a warning), a code for the kind of problem,
 * and a message.
 */
public interface ErrorListener {
    void report(int level, int code, String message);
}
