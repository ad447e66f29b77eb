package app.text;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A set of closed contours, as given to and returned by the path operations.
 */
public class Path implements Iterable<RingBuffer> {
    public ArrayList<RingBuffer> data = new ArrayList<>();

    public void clear() {
        this.data.clear();
    }

    public RingBuffer get(int index) {
        return this.data.get(index);
    }

    public int getCount() {
        return this.data.size();
    }

    @Override
    public Iterator<RingBuffer> iterator() {
        return this.data.iterator();
    }
}
