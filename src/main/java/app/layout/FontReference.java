package app.layout;

/**
 * A reference to one of the theme's font collections (a font reference of a shape style): the
 * collection's code (0 major, 1 minor, 2 none), the colour of the text and the style modifiers.
 */
public class FontReference {
    public int index;
    public Properties color;
    /** Style modifiers, written as a space-separated list; null when there are none. */
    public String[] modifiers;
}
