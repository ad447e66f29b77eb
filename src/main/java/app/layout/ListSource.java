package app.layout;

/**
 * Something that lists can be taken from.
 */
public interface ListSource {
}
