package app.layout;

/** The list styles of a document's list items by item index, as ListItemUpdater applies them; an item without one holds null. */
public class DocumentNumberer {
    public StyleHolder2[] entries;
}
