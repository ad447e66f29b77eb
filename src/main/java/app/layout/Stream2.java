package app.layout;

/**
 * The stream of one side of a session: the item it refers to, if any, with that item's index,
 * and the count of entries it holds.
 */
public class Stream2 {
    public Object item;
    public int index;
    public int count;

    public Stream2(Object item, int index, int count) {
        this.item = item;
        this.index = index;
        this.count = count;
    }

    public boolean hasItem() {
        return this.item != null;
    }

    public int getIndex() {
        return this.index;
    }

    public int getCount() {
        return this.count;
    }
}
