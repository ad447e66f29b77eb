package app.layout;

/**
 * A layer of a frame and the shape drawn on it.
 */
public class FrameLayer {
    public LayerShape shape;
}
