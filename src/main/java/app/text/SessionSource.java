package app.text;

/**
 * The source a session reads from. SessionReader keeps it beside the text it reads.
 */
public interface SessionSource {
}
