package app.layout;

import java.util.ArrayList;

/** The pages of a laid-out document, in order (CascadeResolver counts them for the page-count field). */
public class Pagination {
    public final ArrayList<Section> pages = new ArrayList<>();

    /** The number of pages from the given index on. */
    public int getCount(int from) {
        return pages.size() - from;
    }
}
