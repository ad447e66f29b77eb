package app.layout;

import java.util.ArrayList;

/**
 * The lists of a document and the list definitions they are made from, each by index.
 */
public class ListCollection {
    public final ArrayList<ListDefinition> lists = new ArrayList<>();
    public final ArrayList<ListDefinition> definitions = new ArrayList<>();
    // The document the lists belong to; null for lists not yet given one.
    public CompositeNode document;
    /** The list a list id without a list of its own falls back on. */
    public ListDefinition defaultEntry;

    public ListCollection() {
    }

    public ListCollection(CompositeNode document) {
        this.document = document;
    }

    /**
     * The list to change for one user (ListRenderer sets a start value on it): the list itself,
     * as the collection keeps no count of a list's users.
     */
    public ListDefinition copyIfShared(ListDefinition list, boolean copy) {
        return list;
    }

    public ListDefinition get(int index) {
        return lists.get(index);
    }

    public ListDefinition getDefinition(int index) {
        return definitions.get(index);
    }

    /** The list with that id; null when there is none. */
    public ListDefinition find(int listId) {
        for (ListDefinition list : lists) {
            if (list.listId == listId) {
                return list;
            }
        }
        return null;
    }
}
