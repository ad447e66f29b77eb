package app.text;

import java.util.Arrays;

/**
 * A growing list of ints kept in an array; size is the number of ints in it.
 */
public class IntList {
    public int[] items = new int[4];
    public int size;

    public void add(int value) {
        if (this.size == this.items.length) {
            this.items = Arrays.copyOf(this.items, this.size * 2);
        }
        this.items[this.size++] = value;
    }

    /** The int at index; an index at or past size throws IndexOutOfBoundsException. */
    public int get(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("Index " + index + ", size " + this.size);
        }
        return this.items[index];
    }

    /** A new array holding the ints in order. */
    public int[] toArray() {
        return Arrays.copyOf(this.items, this.size);
    }
}
