package app.layout;

/** A growing list of ints (a column grid's widths). */
public class IntList {
    public int[] items = new int[4];
    public int size;

    public void add(int value) {
        if (size == items.length)
            items = java.util.Arrays.copyOf(items, size * 2);
        items[size++] = value;
    }

    public int[] toArray() {
        return java.util.Arrays.copyOf(items, size);
    }
}
