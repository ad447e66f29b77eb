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

    public RecordList(int capacity) {
        this.items = new long[Math.max(capacity, 1)];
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

    /** Drops the points from size on. */
    public void truncate(int size) {
        this.size = Math.min(this.size, size);
    }

    /** Inserts the first count of points at index. */
    public void insert(int index, long[] points, int count) {
        if (this.size + count > this.items.length) {
            this.items = Arrays.copyOf(this.items, Math.max(this.items.length * 2, this.size + count));
        }
        System.arraycopy(this.items, index, this.items, index + count, this.size - index);
        System.arraycopy(points, 0, this.items, index, count);
        this.size += count;
    }

    public void clear() {
        this.size = 0;
    }

    public long[] toArray() {
        return Arrays.copyOf(this.items, this.size);
    }
}
