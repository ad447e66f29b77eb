package app.text;

import java.util.ArrayList;

/**
 * A set of closed contours, as given to and returned by the path operations.
 */
public class Path {
    public ArrayList<RingBuffer> data = new ArrayList<>();

    public void clear() {
        this.data.clear();
    }

    public int getCount() {
        return this.data.size();
    }
}
