package app.text;

/**
 * How the points of a route are placed and coloured: from the origin, one scale step a point,
 * in the colour given (mode 2 draws it half transparent). A fixed config is not scaled by the
 * route state.
 */
public class ScaleConfig {
    public int mode;
    public ColorValue color;
    public boolean fixed;
    public double originX;
    public double originY;
    public float scaleX;
    public float scaleY;
}
