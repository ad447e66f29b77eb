package app.text;

import java.util.ArrayList;

/**
 * A contour to offset, with the join used at its corners (0 two corner points, 1 arc, 2 single
 * corner point within the limit). The root entry holds the contours in entries.
 */
public class ContourEntry {
    public RingBuffer points = new RingBuffer();
    public int winding;
    public ArrayList<ContourEntry> entries = new ArrayList<>();
}
