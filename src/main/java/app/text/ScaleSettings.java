package app.text;

/**
 * The factor outlines are multiplied by before they go to the integer grid, and divided by after.
 */
public class ScaleSettings {
    public float factor;
}
