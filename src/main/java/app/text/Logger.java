package app.text;

/**
 * Receives log messages with a level and a code.
 */
public interface Logger {
    void log(int level, int code, String message);

    void logWithArgument(int level, int code, String message, Object argument);

    /** A message with a level and the name of the document or part it concerns. */
    void log(int level, String source, String message);
}
