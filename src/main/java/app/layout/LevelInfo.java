package app.layout;

/**
 * One level of multi-level chart text: the number of points it has, the format code of its
 * values and its name.
 */
public class LevelInfo {
    /** The number of points of the level. */
    public int level;
    /** The format code of the level's values. */
    public String title;
    /** The name of the level. */
    public String description;
}
