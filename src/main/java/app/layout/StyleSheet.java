package app.layout;

/**
 * A list style: one style per level.
 */
public class StyleSheet {
    public LevelStyle[] styles;
}
