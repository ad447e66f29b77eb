package app.text;

/**
 * A point in space.
 */
public class Response {
    public double x;
    public double y;
    public double z;
}
