package app.layout;

/**
 * A document that holds lists.
 */
public interface ListDocument extends ListSource {
    ListCollection getLists();
}
