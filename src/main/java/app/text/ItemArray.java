package app.text;

import java.util.Arrays;

/**
 * A growing array of items; count is how many it holds.
 */
public class ItemArray {
    public Object[] items = new Object[4];
    public int count;

    public Object get(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException();
        }
        return items[index];
    }

    /** Takes out the item at index; the items after it move up. */
    public void removeAt(int index) {
        System.arraycopy(items, index + 1, items, index, count - index - 1);
        items[--count] = null;
    }

    /** Adds item at the end; returns its index. The second argument (a flag of the callers) is unused. */
    public int add(Object item, int flags) {
        if (count == items.length) {
            items = Arrays.copyOf(items, count * 2);
        }
        items[count] = item;
        return count++;
    }
}
