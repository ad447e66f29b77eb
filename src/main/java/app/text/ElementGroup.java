package app.text;

import java.util.ArrayList;

/**
 * A list of the parts of a shape: a contour's points, an outline's contours.
 */
public class ElementGroup<T> extends ArrayList<T> {
    public ElementGroup() {
    }

    public ElementGroup(int capacity) {
        super(capacity);
    }

    /** comparer orders the parts where a caller sorts them; none is kept here. */
    public ElementGroup(int capacity, Object comparer) {
        super(capacity);
    }
}
