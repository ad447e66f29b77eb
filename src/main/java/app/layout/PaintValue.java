package app.layout;

/**
 * A value that paints: it can be copied and says whether it lets the background show through.
 */
public interface PaintValue {
    PaintValue copy();

    boolean isTransparent();
}
