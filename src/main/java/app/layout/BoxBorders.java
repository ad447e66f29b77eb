package app.layout;

/**
 * The border sides of a box, by side index; a side without a border is null.
 */
public class BoxBorders {
    public final BorderSpec[] sides = new BorderSpec[4];
}
