package app.text;

/**
 * Receives what a session reports while it reads. SessionReader keeps the one it is given.
 */
public interface SessionListener {
}
