package app.layout;

/**
 * An item with its place in an order; RecordOrderComparator mode 1 sorts by it, nulls first.
 */
public class OrderedItem {
    public int order;
}
