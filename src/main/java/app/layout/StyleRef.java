package app.layout;

/**
 * A reference to a style by its number.
 */
public class StyleRef {
    /** The number the style is kept under. */
    public int id;
}
