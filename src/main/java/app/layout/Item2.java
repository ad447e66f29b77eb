package app.layout;

/**
 * An item kept in an ItemList under its type.
 */
public interface Item2 {
    int getType();

    Item2 copy();

    /** What the item holds (PropertyAccessor reads a run's extensions so). */
    Object getValue();
}
