package app.layout;

/**
 * A marker in a line; a hidden marker takes no room.
 */
public class LineMarker {
    public boolean visible;

    public LineMarker(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
