package app.layout;

/**
 * An item that knows its index among the items of its parent.
 */
public interface IndexedItem {
    int getParentIndex();

    void setIndex(int index);
}
