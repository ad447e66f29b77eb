package app.layout;

/**
 * One dash of a custom dash (a:ds): the dash length and the space after it.
 */
public class DashStop {
    public double dash;
    public double space;
}
