package app.text;

import java.util.ArrayList;

/**
 * One closed contour: its points in order, the last joined back to the first.
 */
public class RingBuffer {
    public ArrayList<IntPoint> data;

    public RingBuffer() {
        this.data = new ArrayList<>();
    }

    public RingBuffer(int capacity) {
        this.data = new ArrayList<>(capacity);
    }

    public IntPoint get(int index) {
        return this.data.get(index);
    }

    public int getCount() {
        return this.data.size();
    }
}
