package app.text;

import java.util.Arrays;

/**
 * A growable list of packed points (longs). size is the number of points held.
 */
public class RecordList {
    public long[] items;
    public int size;

    public RecordList() {
        this.items = new long[4];
    }

    // A list of the points; with copy set it holds a copy of the array, else the array itself.
    public RecordList(long[] points, boolean copy) {
        this.items = copy ? points.clone() : points;
        this.size = points.length;
    }

    public long get(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + this.size);
        }
        return this.items[index];
    }

    public void set(int index, long value) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + this.size);
        }
        this.items[index] = value;
    }

    public void add(long value) {
        if (this.size == this.items.length) {
            this.items = Arrays.copyOf(this.items, this.items.length * 2);
        }
        this.items[this.size++] = value;
    }
}
