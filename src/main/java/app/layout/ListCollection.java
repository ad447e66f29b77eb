package app.layout;

import java.util.ArrayList;

/**
 * The lists of a document and the list definitions they are made from, each by index.
 */
public class ListCollection {
    public final ArrayList<ListDefinition> lists = new ArrayList<>();
    public final ArrayList<ListDefinition> definitions = new ArrayList<>();

    public ListDefinition get(int index) {
        return lists.get(index);
    }

    public ListDefinition getDefinition(int index) {
        return definitions.get(index);
    }
}
