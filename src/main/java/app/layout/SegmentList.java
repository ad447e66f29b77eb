package app.layout;

import java.util.ArrayList;

/**
 * The characters collected as segments while text is read, in order, with what they were taken
 * from (null when that isn't kept).
 */
public class SegmentList {
    public final ArrayList<CasedChar> items;
    public final Object source;

    public SegmentList(int capacity, Object source) {
        this.items = new ArrayList<>(capacity);
        this.source = source;
    }
}
