package app.layout;

/**
 * The extra room a frame keeps beyond its content on the left (extraX) and at the top (extraY),
 * in points, for content placed at a negative offset.
 */
public class FrameInsets {
    public float extraX;
    public float extraY;
}
