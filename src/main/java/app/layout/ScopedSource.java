package app.layout;

/**
 * A source whose worked-out text can be dropped, so that the next read works it out again.
 */
public interface ScopedSource {
    void reset();
}
