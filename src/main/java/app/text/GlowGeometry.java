package app.text;

/**
 * A growable list of ints. count is the number of values in use; the array behind it grows as
 * values are added.
 */
public final class GlowGeometry {
    public static final int[] EMPTY_INTS = new int[0];

    public int[] items;
    public int count;

    public GlowGeometry() {
        this.items = new int[4];
    }

    public void add(int value) {
        if (this.count == this.items.length) {
            int[] grown = new int[this.items.length * 2];
            System.arraycopy(this.items, 0, grown, 0, this.count);
            this.items = grown;
        }
        this.items[this.count++] = value;
    }

    public int get(int index) {
        if (index < 0 || index >= this.count) {
            throw new IndexOutOfBoundsException("index");
        }
        return this.items[index];
    }

    /** The index of the first occurrence of value among the values in use, or -1. */
    public int indexOf(int value) {
        for (int i = 0; i < this.count; i++) {
            if (this.items[i] == value) {
                return i;
            }
        }
        return -1;
    }

    public void set(int index, int value) {
        if (index < 0 || index >= this.count) {
            throw new IndexOutOfBoundsException("index");
        }
        this.items[index] = value;
    }

    /** Equal to another list holding the same values in the same order. */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GlowGeometry)) {
            return false;
        }
        GlowGeometry other = (GlowGeometry) obj;
        if (other.count != this.count) {
            return false;
        }
        for (int i = 0; i < this.count; i++) {
            if (other.items[i] != this.items[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int code = 1;
        for (int i = 0; i < this.count; i++) {
            code = code * 31 + this.items[i];
        }
        return code;
    }
}
