package app.layout;

/**
 * An item kept in an ItemList under its type.
 */
public interface Item2 {
    int getType();

    Item2 copy();
}
