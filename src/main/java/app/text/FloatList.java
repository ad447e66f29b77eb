package app.text;

/**
 * A growable list of floats; size is the number in use.
 */
public class FloatList {
    public float[] items;
    public int size;

    /** capacity values fit before the list grows; 0 starts with room for four. */
    public FloatList(byte capacity) {
        this.items = new float[capacity > 0 ? capacity : 4];
    }

    public void add(float value) {
        if (this.size == this.items.length) {
            float[] grown = new float[this.items.length * 2];
            System.arraycopy(this.items, 0, grown, 0, this.size);
            this.items = grown;
        }
        this.items[this.size++] = value;
    }

    public float get(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("index");
        }
        return this.items[index];
    }
}
