package app.layout;

import app.text.Bounds;

/**
 * A border to be drawn around an area: its drawn sides, the area's bounds in points, and whether
 * it goes behind the content.
 */
public class BoxWrapper {
    public BoxFilter filter;
    public boolean background;
    public Bounds bounds;

    public BoxWrapper(BoxFilter filter) {
        this.filter = filter;
    }

    /** Releases a box StyleList.detachFrom drops while it is still open. */
    public void release(Box box, boolean now) {
        box.released = true;
        box.open = false;
    }
}
