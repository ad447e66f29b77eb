package app.text;

/**
 * Something drawn that may be clipped: the outline it is clipped to, or null.
 */
public interface Drawable {
    ShapeFragment fragment();
}
