package app.layout;

/**
 * A walk over a container's boxes, each to the next (DocUtils.walkShapeTree walks a block's
 * inline boxes so): hasNext steps on and tells whether a box stands there, next gives that box,
 * advance steps on, seekTo and rewind stand the walk at a box (the first for rewind) that the
 * next hasNext gives again.
 */
public class BoxWalker {
    public final LayoutNode first;
    /** The box the walk stands at; null past the last one. */
    public LayoutNode current;
    private boolean pending = true;

    public BoxWalker(LayoutNode first) {
        this.first = first;
        this.current = first;
    }

    /** A walk over the same boxes, from the first. */
    public BoxWalker(BoxWalker list) {
        this(list.first);
    }

    public void seekTo(LayoutNode box) {
        current = box;
        pending = true;
    }

    public boolean hasNext() {
        if (!pending) {
            advance();
        }
        pending = false;
        return current != null;
    }

    public LayoutNode next() {
        return current;
    }

    public void advance() {
        pending = false;
        if (current != null) {
            current = current.getNextChild();
        }
    }

    public void rewind() {
        seekTo(first);
    }
}
