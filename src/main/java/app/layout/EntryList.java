package app.layout;

import app.text.ItemArray;

/**
 * A list of entries of one kind, held in an ItemArray.
 */
public class EntryList {
    public final int kind;
    public ItemArray items = new ItemArray();

    public EntryList(int kind) {
        this.kind = kind;
    }
}
