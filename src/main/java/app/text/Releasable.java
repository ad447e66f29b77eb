package app.text;

/**
 * Something that holds on to a resource or a pending piece of work until it is disposed of.
 */
public interface Releasable {
    void dispose();
}
