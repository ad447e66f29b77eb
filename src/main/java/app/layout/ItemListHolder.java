/*
 * Holds a list of SectorBlock items. The clone shares the list until copy replaces it with a new
 * list of each item's copy(), so adding or removing items in one holder's list leaves the other's
 * alone; a null list stays null.
 */
package app.layout;

import java.util.ArrayList;

public final class ItemListHolder implements Cloneable {
    public ArrayList<SectorBlock> items;

    // Clones this holder together with copies of its items.
    public final ItemListHolder copy() {
        ItemListHolder clone0;
        try {
            clone0 = (ItemListHolder) super.clone();
        } catch (final CloneNotSupportedException cause) {
            // Cannot occur while the class implements Cloneable; it is rethrown unchecked so copy
            // declares no exception.
            throw new IllegalStateException(cause);
        }
        if (this.items != null) {
            clone0.items = new ArrayList<>();
            for (int i = 0; i < this.items.size(); ++i) {
                clone0.items.add(this.items.get(i).copy());
            }
        }
        return clone0;
    }
}
