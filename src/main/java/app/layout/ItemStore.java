package app.layout;

/** Items kept under one-based ids, as a record container keeps its entries (ChildList). */
public interface ItemStore {
    int appendItem(ChildItem item);

    ChildItem getItem(int id);
}
