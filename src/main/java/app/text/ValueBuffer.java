package app.text;

/**
 * A fixed number of int values.
 */
public class ValueBuffer {
    public int[] values;

    public ValueBuffer(int count) {
        this.values = new int[count];
    }
}
