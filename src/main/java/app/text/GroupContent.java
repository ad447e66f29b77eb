package app.text;

/**
 * What a shape group carries: an item placed over an area of the page. It can be copied and tells
 * its kind; the attachment is whatever a caller hangs on it, and a copy keeps it.
 */
public abstract class GroupContent {
    public Object bounds;
    public Object attachment;

    public GroupContent(Bounds bounds) {
        this.bounds = bounds;
    }

    public abstract GroupContent copy();

    public abstract int getKind();
}
