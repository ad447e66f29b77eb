package app.text;

import java.util.ArrayList;

/**
 * The rectangles of a run of lines in order; count is how many there are.
 */
public class BoundsList {
    private final ArrayList<Bounds> items = new ArrayList<>();
    public int count;

    public void add(Bounds bounds) {
        this.items.add(bounds);
        this.count = this.items.size();
    }

    public Bounds get(int index) {
        return this.items.get(index);
    }
}
