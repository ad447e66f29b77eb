package app.layout;

/**
 * A reference into the theme's style matrix (a line, fill or effect reference of a shape style):
 * the index of the matrix entry, the colour to use with it and the style modifiers.
 */
public class StyleReference {
    public int index;
    public Properties color;
    /** Style modifiers, written as a space-separated list; null when there are none. */
    public String[] modifiers;
}
