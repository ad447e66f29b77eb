package app.layout;

import java.util.ArrayList;

/**
 * The items of a list, in order.
 */
public class ListBody {
    public ArrayList<ListItem> items = new ArrayList<>();

    /** Removes the last item; an empty list stays empty. */
    public final void removeLastItem() {
        if (!items.isEmpty()) {
            items.remove(items.size() - 1);
        }
    }

    /** Inserts item first when where is 0, else last. */
    public final void insertItem(ListItem item, int where) {
        if (where == 0) {
            items.add(0, item);
        } else {
            items.add(item);
        }
    }
}
