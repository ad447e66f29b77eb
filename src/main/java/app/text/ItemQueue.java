package app.text;

import java.util.ArrayDeque;

/**
 * Items waiting in order, first in first out. The capacity given is the room it starts with; it
 * grows as items are added.
 */
public final class ItemQueue extends ArrayDeque<Item> {
    public ItemQueue(int capacity) {
        super(capacity);
    }
}
