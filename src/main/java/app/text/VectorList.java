package app.text;

import java.util.ArrayList;

/**
 * The unit normals of the segments of one contour, by segment index.
 */
public class VectorList {
    public ArrayList<DoublePoint> data;

    public VectorList(int capacity) {
        this.data = new ArrayList<>(capacity);
    }

    public void clear() {
        this.data.clear();
    }
}
