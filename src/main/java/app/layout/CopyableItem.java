package app.layout;

/**
 * An item that can be copied as a whole, and that may report itself as empty.
 */
public interface CopyableItem {
    boolean isEmpty();

    CopyableItem cloneNode();
}
