package app.layout;

/**
 * A reference to a style by its number.
 */
public class StyleRef {
    /** The number the style is kept under. */
    public int id;

    /** The levels of the list style referred to. */
    public StyleLevels styles = new StyleLevels();

    public StyleLevels getStyles() {
        return styles;
    }
}
