package app.layout;

/**
 * The paint a placement or an outline is drawn with.
 */
public class Paint2 {
}
