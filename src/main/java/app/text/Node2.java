package app.text;

/**
 * Bundles an item, its listener, a new ItemQueue built with argument 1, a flag r and a float
 * thrsh; the two-argument constructor leaves r false and thrsh 0. The nested Entry pairs a long
 * key with an EntryData value.
 */
public final class Node2 {
    public Item item;
    public ItemListener listener;
    public ItemQueue queue;
    public boolean r = false;
    public float thrsh = 0.0f;

    public Node2(Item item, boolean r, float thrsh, ItemListener listener) {
        this.queue = new ItemQueue(1);
        this.item = item;
        this.r = r;
        this.thrsh = thrsh;
        this.listener = listener;
    }

    public Node2(Item item, ItemListener listener) {
        this.queue = new ItemQueue(1);
        this.item = item;
        this.listener = listener;
    }

    public static final class Entry {
        public long key = 0;
        public EntryData value;

        public Entry(long key, EntryData value) {
            this.key = key;
            this.value = value;
        }
    }
}
