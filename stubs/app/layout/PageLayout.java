// Stand-in for a page of the page layout engine (TextProps.fitsInCell): its bounds and the size content takes in them.
package app.layout;

import app.text.Bounds;

public class PageLayout {
    public Bounds bounds = new Bounds();

    /** The size available for content of the given packed size; the engine is not here, so it is that size. */
    public long measure(long size, boolean fit) {
        return size;
    }
}
